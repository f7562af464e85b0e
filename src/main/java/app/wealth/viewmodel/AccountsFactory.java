/*
 * Dagger factory that builds NetworthViewModel from four providers. get resolves the
 * WealthInteractor, DispatcherProvider, Resources and WealthCache providers in that order and
 * hands them to newInstance. newInstance forwards them to the constructor in the same order. No
 * instance is kept, so each get yields a new view model.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class AccountsFactory implements Factory<NetworthViewModel> {
  /**
   * Supplies the WealthInteractor, the first constructor argument.
   */
  private final Provider<WealthInteractor> repositoryProvider;

  private final Provider<DispatcherProvider> dataSourceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the WealthCache, passed fourth.
   */
  private final Provider<WealthCache> formatterProvider;

  public AccountsFactory(Provider<WealthInteractor> repositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider, Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
  }

  public static AccountsFactory create(Provider<WealthInteractor> repositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider, Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider) {
    return new AccountsFactory(repositoryProvider, dataSourceProvider, resourcesProvider, formatterProvider);
  }

  /**
   * Builds directly from ready instances. get goes through here, so a change to the constructor's
   * parameters is needed here and in get.
   */
  public static NetworthViewModel newInstance(WealthInteractor repository,
      DispatcherProvider dataSource, Resources resources, WealthCache formatter) {
    return new NetworthViewModel(repository, dataSource, resources, formatter);
  }

  @Override
  public NetworthViewModel get() {
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), resourcesProvider.get(), formatterProvider.get());
  }
}
