/*
 * Yields a CatalogRepository that RepositoryModule builds from an AppComponent, with the
 * AppComponent looked up from the provider afresh on each get(). Nothing is cached here, so any
 * reuse of the repository depends on what the module returns.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import catalog.CatalogRepository;

import javax.inject.Provider;

public final class CatalogServiceFactory implements Factory<CatalogRepository> {
  private final RepositoryModule module;

  private final Provider<AppComponent> dataSourceProvider;

  public CatalogServiceFactory(RepositoryModule module, Provider<AppComponent> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static CatalogServiceFactory create(
      RepositoryModule module, Provider<AppComponent> dataSourceProvider) {
    return new CatalogServiceFactory(module, dataSourceProvider);
  }

  public static CatalogRepository provideCatalogService(
      RepositoryModule instance, AppComponent appComponent) {
    // A null repository from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogRepository(appComponent));
  }

  @Override
  public CatalogRepository get() {
    return provideCatalogService(module, dataSourceProvider.get());
  }
}
