/*
 * Supplies DebitCardDetailsViewModel instances to Dagger. create wraps two providers, one for the
 * card details use cases and one for the DispatcherProvider. get resolves both and passes them to
 * newInstance, which calls the constructor; newInstance can also be called directly with
 * ready-made dependencies.
 */
package app.debitcard.carddetails;

import app.card.data.CardDetailsUseCases;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds DebitCardDetailsViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class DebitCardDetailsViewModel_Factory implements Factory<DebitCardDetailsViewModel> {
  private final Provider<CardDetailsUseCases> debitCardDetailsUseCasesProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public DebitCardDetailsViewModel_Factory(Provider<CardDetailsUseCases> debitCardDetailsUseCasesProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.debitCardDetailsUseCasesProvider = debitCardDetailsUseCasesProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public DebitCardDetailsViewModel get() {
    // Both providers are queried on each call, in argument order, so their own scoping decides
    // whether the dependencies are shared.
    return newInstance(debitCardDetailsUseCasesProvider.get(), dispatcherProviderProvider.get());
  }

  public static DebitCardDetailsViewModel_Factory create(Provider<CardDetailsUseCases> debitCardDetailsUseCasesProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new DebitCardDetailsViewModel_Factory(debitCardDetailsUseCasesProvider, dispatcherProviderProvider);
  }

  /**
   * Plain constructor call, with no provider involved.
   */
  public static DebitCardDetailsViewModel newInstance(CardDetailsUseCases debitCardDetailsUseCases, DispatcherProvider dispatcherProvider) {
    return new DebitCardDetailsViewModel(debitCardDetailsUseCases, dispatcherProvider);
  }
}
