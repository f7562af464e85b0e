/*
 * Supplies Utilities by passing a Context to AppModule.provideUtilities. get() resolves the
 * Context from its provider and forwards it to the static provideUtilities, which throws
 * NullPointerException if the module returns null.
 */
package app.di8;

import android.content.Context;

import com.dralevan.MobileBanking.utilities.Utilities;

import javax.inject.Provider;

public final class UtilitiesFactory implements dagger.internal.Factory<Utilities> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public UtilitiesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static UtilitiesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new UtilitiesFactory(module, contextProvider);
  }

  public static Utilities provideUtilities(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUtilities(context));
  }

  @Override
  public Utilities get() {
    // The Context is read per call; this factory keeps no Utilities instance.
    return provideUtilities(module, contextProvider.get());
  }
}
