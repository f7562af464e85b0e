/*
 * Produces an RdcComponentProvider by passing the AppComponent from its provider to
 * RepositoryModule.provideRdcComponentProvider. The static overload takes the AppComponent
 * directly, letting callers skip the Provider indirection.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rdc.di.RdcComponentProvider;

public final class RdcComponentProviderFactory implements Factory<RdcComponentProvider> {
  private final RepositoryModule module;

  private final Provider<AppComponent> dataSourceProvider;

  public RdcComponentProviderFactory(RepositoryModule module,
      Provider<AppComponent> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static RdcComponentProviderFactory create(RepositoryModule module,
      Provider<AppComponent> dataSourceProvider) {
    return new RdcComponentProviderFactory(module, dataSourceProvider);
  }

  public static RdcComponentProvider provideRdcComponentProvider(RepositoryModule instance,
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideRdcComponentProvider(appComponent));
  }

  @Override
  public RdcComponentProvider get() {
    // The AppComponent is resolved per call, and the object returned is whatever the module
    // builds; this factory stores neither.
    return provideRdcComponentProvider(module, dataSourceProvider.get());
  }
}
