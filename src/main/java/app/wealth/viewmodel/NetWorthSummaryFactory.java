/*
 * Builds NetworthCategoryViewModel from four injected providers plus a NetWorthGroupType that the
 * caller supplies at creation time. Unlike its neighbours it implements no Factory interface and
 * has no no-argument get. Callers keep this object and call createFor once per group. Each call
 * resolves all providers again and returns a new view model.
 */
package app.wealth.viewmodel;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import com.dralevan.wealth.data.enums.networth.NetWorthGroupType;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class NetWorthSummaryFactory {
  /**
   * Supplies the WealthInteractor, the first constructor argument.
   */
  private final Provider<WealthInteractor> repositoryProvider;

  private final Provider<DispatcherProvider> dataSourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<WealthCache> formatterProvider;

  public NetWorthSummaryFactory(Provider<WealthInteractor> repositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider, Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
  }

  public static NetWorthSummaryFactory create(Provider<WealthInteractor> repositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider, Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider) {
    return new NetWorthSummaryFactory(repositoryProvider, dataSourceProvider, resourcesProvider, formatterProvider);
  }

  /**
   * The group type goes last, after the four injected dependencies, matching the constructor
   * order.
   */
  public static NetworthCategoryViewModel newInstance(WealthInteractor repository,
      DispatcherProvider dataSource, Resources resources, WealthCache formatter,
      NetWorthGroupType networkGroupType) {
    return new NetworthCategoryViewModel(repository, dataSource, resources, formatter, networkGroupType);
  }

  /**
   * The group type is forwarded unchanged. Calling createFor twice with the same type still
   * returns two separate view models.
   */
  public NetworthCategoryViewModel createFor(NetWorthGroupType networkGroupType) {
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), resourcesProvider.get(), formatterProvider.get(), networkGroupType);
  }
}
