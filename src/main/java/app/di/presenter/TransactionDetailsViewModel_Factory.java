/*
 * Lets the dependency graph build TransactionDetailsViewModel from three providers: dispatchers,
 * Resources and a GetTransactionDetailsNetUseCase. The constructor and create() only store the
 * providers. get() asks each one once, in the view model's parameter order, and passes the values
 * through newInstance(), which calls the constructor. The factory holds nothing else, so every
 * get() returns a new view model.
 */
package app.di.presenter;

import android.content.res.Resources;
import app.debitcard.usecases.GetTransactionDetailsNetUseCase;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds TransactionDetailsViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class TransactionDetailsViewModel_Factory implements Factory<TransactionDetailsViewModel> {
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<GetTransactionDetailsNetUseCase> getTransactionDetailsNetUseCaseProvider;

  public TransactionDetailsViewModel_Factory(Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<GetTransactionDetailsNetUseCase> getTransactionDetailsNetUseCaseProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.resourcesProvider = resourcesProvider;
    this.getTransactionDetailsNetUseCaseProvider = getTransactionDetailsNetUseCaseProvider;
  }

  @Override
  public TransactionDetailsViewModel get() {
    // A provider that throws ends the call before the later providers are asked. Nothing is kept
    // between calls.
    return newInstance(dispatcherProviderProvider.get(), resourcesProvider.get(), getTransactionDetailsNetUseCaseProvider.get());
  }

  public static TransactionDetailsViewModel_Factory create(Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<GetTransactionDetailsNetUseCase> getTransactionDetailsNetUseCaseProvider) {
    return new TransactionDetailsViewModel_Factory(dispatcherProviderProvider, resourcesProvider, getTransactionDetailsNetUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, skipping the providers.
   */
  public static TransactionDetailsViewModel newInstance(DispatcherProvider dispatcherProvider, Resources resources, GetTransactionDetailsNetUseCase getTransactionDetailsNetUseCase) {
    return new TransactionDetailsViewModel(dispatcherProvider, resources, getTransactionDetailsNetUseCase);
  }
}
