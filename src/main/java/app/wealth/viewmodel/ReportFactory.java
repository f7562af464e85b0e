/*
 * Builds OverviewViewModel from six injected providers plus a fid string supplied by the caller.
 * It implements no Factory interface, so callers keep this object and call createWithId for each
 * id. Every call resolves all six providers again. Arguments reach the constructor in the order
 * Resources, DispatcherProvider, WealthCache, WealthInteractor, SessionRepository,
 * AccountsRepository, fid.
 */
package app.wealth.viewmodel;

import app.accounts.AccountsRepository;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class ReportFactory {
  private final Provider<Resources> resourcesProvider;

  private final Provider<DispatcherProvider> dataSourceProvider;

  private final Provider<WealthCache> formatterProvider;

  private final Provider<WealthInteractor> repositoryProvider;

  /**
   * Supplies the SessionRepository, passed fifth.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * Supplies the AccountsRepository, passed sixth.
   */
  private final Provider<AccountsRepository> limitProvider;

  public ReportFactory(Provider<Resources> resourcesProvider,
      Provider<DispatcherProvider> dataSourceProvider,
      Provider<WealthCache> formatterProvider, Provider<WealthInteractor> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AccountsRepository> limitProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.formatterProvider = formatterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.limitProvider = limitProvider;
  }

  public static ReportFactory create(Provider<Resources> resourcesProvider,
      Provider<DispatcherProvider> dataSourceProvider,
      Provider<WealthCache> formatterProvider, Provider<WealthInteractor> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AccountsRepository> limitProvider) {
    return new ReportFactory(resourcesProvider, dataSourceProvider, formatterProvider, repositoryProvider, sessionRepositoryProvider, limitProvider);
  }

  /**
   * fid goes last, after the six injected values, and is forwarded unchanged, including null.
   */
  public static OverviewViewModel newInstance(Resources resources, DispatcherProvider dataSource,
      WealthCache formatter, WealthInteractor repository, SessionRepository sessionRepository,
      AccountsRepository limit, String fid) {
    return new OverviewViewModel(resources, dataSource, formatter, repository, sessionRepository, limit, fid);
  }

  public OverviewViewModel createWithId(String fid) {
    // Each call queries all six providers, so two calls with the same fid still produce two
    // separate view models.
    return newInstance(resourcesProvider.get(), dataSourceProvider.get(), formatterProvider.get(), repositoryProvider.get(), sessionRepositoryProvider.get(), limitProvider.get(), fid);
  }
}
