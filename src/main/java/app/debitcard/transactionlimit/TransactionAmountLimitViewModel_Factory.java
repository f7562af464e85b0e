/*
 * Lets the dependency graph build TransactionAmountLimitViewModel from five providers: card
 * details, a save-transaction-amount use case, dispatchers, Resources and an analytics tracker.
 * The constructor and create() keep the providers. get() resolves each one once, in the
 * constructor's parameter order, and passes the results through newInstance(). Nothing but the
 * provider references is held, so each get() returns a separate view model whose dependencies are
 * shared only where their providers share them.
 */
package app.debitcard.transactionlimit;

import android.content.res.Resources;
import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.tracking2.AnalyticsTracker;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import transactionamount.SaveTransactionAmountUseCase;

/**
 * Builds TransactionAmountLimitViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class TransactionAmountLimitViewModel_Factory implements Factory<TransactionAmountLimitViewModel> {
  private final Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider;

  /**
   * Its type comes from the transactionamount package rather than app.debitcard; get() passes it
   * as the second constructor argument.
   */
  private final Provider<SaveTransactionAmountUseCase> saveTransactionAmountNetUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsTracker> siteCatalystProvider;

  public TransactionAmountLimitViewModel_Factory(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<SaveTransactionAmountUseCase> saveTransactionAmountNetUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    this.getDebitCardDetailsNetUseCaseProvider = getDebitCardDetailsNetUseCaseProvider;
    this.saveTransactionAmountNetUseCaseProvider = saveTransactionAmountNetUseCaseProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.resourcesProvider = resourcesProvider;
    this.siteCatalystProvider = siteCatalystProvider;
  }

  @Override
  public TransactionAmountLimitViewModel get() {
    // Each provider is asked once per call. A provider that throws ends the call before the view
    // model exists.
    return newInstance(getDebitCardDetailsNetUseCaseProvider.get(), saveTransactionAmountNetUseCaseProvider.get(), dispatcherProviderProvider.get(), resourcesProvider.get(), siteCatalystProvider.get());
  }

  /**
   * Same as calling the constructor; it resolves nothing.
   */
  public static TransactionAmountLimitViewModel_Factory create(Provider<DebitCardDetailsUseCase> getDebitCardDetailsNetUseCaseProvider, Provider<SaveTransactionAmountUseCase> saveTransactionAmountNetUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<AnalyticsTracker> siteCatalystProvider) {
    return new TransactionAmountLimitViewModel_Factory(getDebitCardDetailsNetUseCaseProvider, saveTransactionAmountNetUseCaseProvider, dispatcherProviderProvider, resourcesProvider, siteCatalystProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, in the same order get()
   * uses.
   */
  public static TransactionAmountLimitViewModel newInstance(DebitCardDetailsUseCase getDebitCardDetailsNetUseCase, SaveTransactionAmountUseCase saveTransactionAmountNetUseCase, DispatcherProvider dispatcherProvider, Resources resources, AnalyticsTracker siteCatalyst) {
    return new TransactionAmountLimitViewModel(getDebitCardDetailsNetUseCase, saveTransactionAmountNetUseCase, dispatcherProvider, resources, siteCatalyst);
  }
}
