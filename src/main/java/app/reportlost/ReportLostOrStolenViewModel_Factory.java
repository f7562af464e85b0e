/*
 * Builds ReportLostOrStolenViewModel from three providers. The constructor and create() only store
 * the providers. get() resolves each one and passes the results to newInstance, which calls the
 * view model's constructor. Because newInstance is static, it can also build a view model from
 * values already in hand, with no factory or providers involved.
 */
package app.reportlost;

import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.debitcard.usecases.LockCardUseCase;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds ReportLostOrStolenViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class ReportLostOrStolenViewModel_Factory implements Factory<ReportLostOrStolenViewModel> {
  private final Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider;

  private final Provider<LockCardUseCase> lockDebitCardNetUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public ReportLostOrStolenViewModel_Factory(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<LockCardUseCase> lockDebitCardNetUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.getDebitCardDetailsNetUseCaseProvider = getDebitCardDetailsNetUseCaseProvider;
    this.lockDebitCardNetUseCaseProvider = lockDebitCardNetUseCaseProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public ReportLostOrStolenViewModel get() {
    // The argument order must match the view model's constructor: card details use case, lock card
    // use case, then dispatcher provider. Each provider is resolved anew on every call, so scoping
    // is decided by the providers passed in.
    return newInstance(getDebitCardDetailsNetUseCaseProvider.get(), lockDebitCardNetUseCaseProvider.get(), dispatcherProviderProvider.get());
  }

  public static ReportLostOrStolenViewModel_Factory create(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<LockCardUseCase> lockDebitCardNetUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    // Equivalent to the constructor. It is the static entry point for callers that only have the
    // three providers.
    return new ReportLostOrStolenViewModel_Factory(getDebitCardDetailsNetUseCaseProvider, lockDebitCardNetUseCaseProvider, dispatcherProviderProvider);
  }

  public static ReportLostOrStolenViewModel newInstance(DebitCardDetailsUseCase getDebitCardDetailsNetUseCase, LockCardUseCase lockDebitCardNetUseCase, DispatcherProvider dispatcherProvider) {
    return new ReportLostOrStolenViewModel(getDebitCardDetailsNetUseCase, lockDebitCardNetUseCase, dispatcherProvider);
  }
}
