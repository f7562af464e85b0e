/*
 * Supplies Android Resources by passing the application object to AppModule.provideResources.
 * get() resolves the application from its provider and forwards it to the static provideResources,
 * which throws NullPointerException if the module returns null.
 */
package app.di8;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;

import javax.inject.Provider;

public final class ResourcesFactory implements dagger.internal.Factory<Resources> {
  private final AppModule module;

  /**
   * Supplies the application object the module reads Resources from.
   */
  private final Provider<AllyBankApplication> applicationProvider;

  public ResourcesFactory(AppModule module, Provider<AllyBankApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ResourcesFactory create(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    return new ResourcesFactory(module, applicationProvider);
  }

  /**
   * The application is passed through unchanged; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static Resources provideResources(AppModule instance, AllyBankApplication application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideResources(application));
  }

  @Override
  public Resources get() {
    // The application is read per call; this factory caches no Resources.
    return provideResources(module, applicationProvider.get());
  }
}
