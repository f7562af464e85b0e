/*
 * Builds a SavingsViewModel from a Store, SavingsActions, a SavingsRepository, a service and a
 * cache. The five providers are held unresolved and read in that order on every get(). The static
 * provideViewModel passes them by position to the view-model constructor, so each call produces a
 * distinct view model. Nothing here keeps a view model alive; any reuse is up to whatever holds
 * the result.
 */
package app.di.savings;

import app.navigation.VelreRioService;
import com.dralevan.velrerio.network.VelreRioCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import savingsdata.SavingsActions;
import savingsdata.SavingsRepository;
import savingsdata.Store;

public final class SavingsViewModelFactory implements Factory<SavingsViewModel> {
  private final Provider<Store> store;

  private final Provider<SavingsActions> actions;

  private final Provider<SavingsRepository> repository;

  private final Provider<VelreRioService> service;

  private final Provider<VelreRioCache> cache;

  public SavingsViewModelFactory(Provider<Store> store, Provider<SavingsActions> actions,
      Provider<SavingsRepository> repository, Provider<VelreRioService> service,
      Provider<VelreRioCache> cache) {
    this.store = store;
    this.actions = actions;
    this.repository = repository;
    this.service = service;
    this.cache = cache;
  }

  @Override
  public SavingsViewModel get() {
    return provideViewModel(store.get(), actions.get(), repository.get(), service.get(), cache.get());
  }

  public static SavingsViewModelFactory create(Provider<Store> store,
      Provider<SavingsActions> actions, Provider<SavingsRepository> repository,
      Provider<VelreRioService> service, Provider<VelreRioCache> cache) {
    return new SavingsViewModelFactory(store, actions, repository, service, cache);
  }

  /**
   * Takes the same five arguments in the same order as the constructor, so callers with ready
   * instances can use it without providers.
   */
  public static SavingsViewModel provideViewModel(Store store, SavingsActions actions,
      SavingsRepository repository, VelreRioService service, VelreRioCache cache) {
    return new SavingsViewModel(store, actions, repository, service, cache);
  }
}
