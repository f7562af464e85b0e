/*
 * The constructor stores both providers and they are read only in get(): use cases first, then
 * dispatchers, matching the DebitCardHubViewModel constructor order. get() does no caching, so
 * calling it more than once gives separate view models. newInstance builds a view model from
 * dependencies already resolved, and create() only wraps the constructor.
 */
package debitcard.cardhub;

import dagger.internal.Factory;
import debitcard.usecase.DebitCardUseCases;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds DebitCardHubViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class DebitCardHubViewModel_Factory implements Factory<DebitCardHubViewModel> {
  private final Provider<DebitCardUseCases> debitCardHubUseCasesProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public DebitCardHubViewModel_Factory(Provider<DebitCardUseCases> debitCardHubUseCasesProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.debitCardHubUseCasesProvider = debitCardHubUseCasesProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public DebitCardHubViewModel get() {
    return newInstance(debitCardHubUseCasesProvider.get(), dispatcherProviderProvider.get());
  }

  public static DebitCardHubViewModel_Factory create(Provider<DebitCardUseCases> debitCardHubUseCasesProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new DebitCardHubViewModel_Factory(debitCardHubUseCasesProvider, dispatcherProviderProvider);
  }

  public static DebitCardHubViewModel newInstance(DebitCardUseCases debitCardHubUseCases, DispatcherProvider dispatcherProvider) {
    return new DebitCardHubViewModel(debitCardHubUseCases, dispatcherProvider);
  }
}
