/*
 * Dagger factory whose get() hands the provider's AppComponent to
 * RepositoryModule.provideFeatureSubcomponentHolder and returns the result after a non-null check.
 * The static method lets callers skip the provider and supply an AppComponent directly.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.subcomponent.FeatureSubcomponentHolder;

import javax.inject.Provider;

/**
 * Builds a FeatureSubcomponentHolder from the AppComponent supplied by the provider; nothing is
 * kept between get() calls.
 */
public final class FeatureComponentProviderFactory implements Factory<FeatureSubcomponentHolder> {
  private final RepositoryModule module;

  private final Provider<AppComponent> dataSourceProvider;

  public FeatureComponentProviderFactory(RepositoryModule module,
      Provider<AppComponent> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static FeatureComponentProviderFactory create(RepositoryModule module,
      Provider<AppComponent> dataSourceProvider) {
    return new FeatureComponentProviderFactory(module, dataSourceProvider);
  }

  public static FeatureSubcomponentHolder provideFeatureComponentProvider(RepositoryModule instance,
      AppComponent appComponent) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so a
    // FeatureSubcomponentHolder obtained from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureSubcomponentHolder(appComponent));
  }

  @Override
  public FeatureSubcomponentHolder get() {
    return provideFeatureComponentProvider(module, dataSourceProvider.get());
  }
}
