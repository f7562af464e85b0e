package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.FeatureComponentProvider;

import javax.inject.Provider;

/**
 * Builds a FeatureComponentProvider from the AppComponent supplied by the provider; nothing is
 * kept between get() calls.
 */
public final class FeatureComponentProviderFactory implements Factory<FeatureComponentProvider> {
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

  /**
   * Static binding entry point; checkNotNullFromProvides turns a null module result into an
   * immediate failure.
   */
  public static FeatureComponentProvider provideFeatureComponentProvider(RepositoryModule instance,
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureComponentProvider(appComponent));
  }

  @Override
  public FeatureComponentProvider get() {
    return provideFeatureComponentProvider(module, dataSourceProvider.get());
  }
}
