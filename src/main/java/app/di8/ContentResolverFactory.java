/*
 * Obtains a ContentResolver from the module using the application instance fetched on each get().
 * Instances are made through the public constructor, since this class has no static create()
 * method.
 */
package app.di8;

import android.content.ContentResolver;

import com.dralevan.MobileBanking.AllyBankApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<AllyBankApplication> applicationProvider;

  public ContentResolverFactory(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContentResolver provideContentResolver(AppModule instance,
      AllyBankApplication allyBankApplication) {
    // The module result is held in a local only to pass it through the null check below, which
    // throws NullPointerException on null.
    ContentResolver contentResolver = instance.provideContentResolver(allyBankApplication);
    return Preconditions.checkNotNullFromProvides(contentResolver);
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module, applicationProvider.get());
  }
}
