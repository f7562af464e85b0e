/*
 * Dagger factory for ProposalsViewModel that takes the same five dependencies in the same order as
 * the goals factory: DispatcherProvider, Resources, WealthCache, WealthInteractor and
 * SessionRepository. The providers are stored at construction. Each get resolves every one of them
 * and passes the values through newInstance, so each request creates a distinct view model.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class HoldingsFactory implements Factory<ProposalsViewModel> {
  /**
   * Supplies the DispatcherProvider, passed first.
   */
  private final Provider<DispatcherProvider> dataSourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<WealthCache> formatterProvider;

  private final Provider<WealthInteractor> repositoryProvider;

  /**
   * Supplies the SessionRepository, passed fifth and last.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public HoldingsFactory(Provider<DispatcherProvider> dataSourceProvider,
      Provider<Resources> resourcesProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static HoldingsFactory create(Provider<DispatcherProvider> dataSourceProvider,
      Provider<Resources> resourcesProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new HoldingsFactory(dataSourceProvider, resourcesProvider, formatterProvider, repositoryProvider, sessionRepositoryProvider);
  }

  /**
   * Direct construction from ready instances. The parameter order must stay identical to the
   * ProposalsViewModel constructor, since values are matched only by position.
   */
  public static ProposalsViewModel newInstance(DispatcherProvider dataSource, Resources resources,
      WealthCache formatter, WealthInteractor repository, SessionRepository sessionRepository) {
    return new ProposalsViewModel(dataSource, resources, formatter, repository, sessionRepository);
  }

  @Override
  public ProposalsViewModel get() {
    // Calls get on all five providers each time, then builds a new view model from the results.
    return newInstance(dataSourceProvider.get(), resourcesProvider.get(), formatterProvider.get(), repositoryProvider.get(), sessionRepositoryProvider.get());
  }
}
