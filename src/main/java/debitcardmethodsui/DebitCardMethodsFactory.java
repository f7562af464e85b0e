/*
 * Supplies DebitCardMethodsViewModel to Dagger from three providers: dispatchers, Android
 * Resources and the transaction controls API the view model fetches methods from. Nothing is
 * resolved until get(), which passes the three values to newInstance in constructor order.
 */
package debitcardmethodsui;

import android.content.res.Resources;
import app.debitcard.controls2.TransactionControlsApi;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds DebitCardMethodsViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class DebitCardMethodsFactory implements Factory<DebitCardMethodsViewModel> {
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Holds a TransactionControlsApi despite its use-case name; the view model calls
   * fetchTransactionControls on it.
   */
  private final Provider<TransactionControlsApi> getTransactionMethodsUIUseCaseProvider;

  public DebitCardMethodsFactory(Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<TransactionControlsApi> getTransactionMethodsUIUseCaseProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.resourcesProvider = resourcesProvider;
    this.getTransactionMethodsUIUseCaseProvider = getTransactionMethodsUIUseCaseProvider;
  }

  @Override
  public DebitCardMethodsViewModel get() {
    // Three lookups per call, in argument order; a provider that throws leaves no view model
    // built.
    return newInstance(dispatcherProviderProvider.get(), resourcesProvider.get(), getTransactionMethodsUIUseCaseProvider.get());
  }

  public static DebitCardMethodsFactory create(Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<TransactionControlsApi> getTransactionMethodsUIUseCaseProvider) {
    return new DebitCardMethodsFactory(dispatcherProviderProvider, resourcesProvider, getTransactionMethodsUIUseCaseProvider);
  }

  /**
   * Builds from values already at hand; its parameter order must match create and get.
   */
  public static DebitCardMethodsViewModel newInstance(DispatcherProvider dispatcherProvider, Resources resources, TransactionControlsApi getTransactionMethodsUIUseCase) {
    return new DebitCardMethodsViewModel(dispatcherProvider, resources, getTransactionMethodsUIUseCase);
  }
}
