/*
 * Dagger factory for GoalsViewModel, built from five providers: DispatcherProvider, Resources,
 * WealthCache, WealthInteractor and the SessionRepository declared in this package. create and the
 * constructor only store the providers. Each get resolves all five and passes them through
 * newInstance to the view-model constructor in that order, so every call returns a separate
 * instance.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class DetailFactory implements Factory<GoalsViewModel> {
  private final Provider<DispatcherProvider> dataSourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<WealthCache> formatterProvider;

  private final Provider<WealthInteractor> repositoryProvider;

  /**
   * Supplies the SessionRepository, the fifth and last constructor argument.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public DetailFactory(Provider<DispatcherProvider> dataSourceProvider,
      Provider<Resources> resourcesProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static DetailFactory create(Provider<DispatcherProvider> dataSourceProvider,
      Provider<Resources> resourcesProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new DetailFactory(dataSourceProvider, resourcesProvider, formatterProvider, repositoryProvider, sessionRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready values in the constructor's order. get relies on it,
   * so a new constructor parameter has to be added here as well.
   */
  public static GoalsViewModel newInstance(DispatcherProvider dataSource, Resources resources,
      WealthCache formatter, WealthInteractor repository, SessionRepository sessionRepository) {
    return new GoalsViewModel(dataSource, resources, formatter, repository, sessionRepository);
  }

  @Override
  public GoalsViewModel get() {
    // All five providers are read on every call, and nothing here caches the view model.
    return newInstance(dataSourceProvider.get(), resourcesProvider.get(), formatterProvider.get(), repositoryProvider.get(), sessionRepositoryProvider.get());
  }
}
