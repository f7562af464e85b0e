/*
 * Dagger factory for AllocationDataViewModel. The constructor, create, newInstance and get all
 * take the dependencies in the order DispatcherProvider, Resources, WealthCache, WealthInteractor.
 * Each get reads all four providers again and passes the values through newInstance, so every call
 * creates a new view model.
 */
package app.wealth.viewmodel;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;
import app.wealth.interactor.WealthInteractor;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class ContentFactory implements Factory<AllocationDataViewModel> {
  /**
   * Supplies the DispatcherProvider, the first constructor argument.
   */
  private final Provider<DispatcherProvider> dataSourceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the WealthCache, third in the constructor.
   */
  private final Provider<WealthCache> formatterProvider;

  private final Provider<WealthInteractor> repositoryProvider;

  public ContentFactory(Provider<DispatcherProvider> dataSourceProvider,
      Provider<Resources> resourcesProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ContentFactory create(Provider<DispatcherProvider> dataSourceProvider,
      Provider<Resources> resourcesProvider, Provider<WealthCache> formatterProvider,
      Provider<WealthInteractor> repositoryProvider) {
    return new ContentFactory(dataSourceProvider, resourcesProvider, formatterProvider, repositoryProvider);
  }

  /**
   * Static path with no providers. Values go to the constructor unchanged and by position.
   */
  public static AllocationDataViewModel newInstance(DispatcherProvider dataSource, Resources resources,
      WealthCache formatter, WealthInteractor repository) {
    return new AllocationDataViewModel(dataSource, resources, formatter, repository);
  }

  @Override
  public AllocationDataViewModel get() {
    // Nothing is cached: four provider lookups and one new view model on every call.
    return newInstance(dataSourceProvider.get(), resourcesProvider.get(), formatterProvider.get(), repositoryProvider.get());
  }
}
