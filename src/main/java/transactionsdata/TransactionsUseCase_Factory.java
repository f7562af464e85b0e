/*
 * Factory for TransactionsUseCase. It holds providers for the network use case, the UI use case
 * and the filter state. On each get() it resolves all three and passes them to newInstance in the
 * constructor's order.
 */
package transactionsdata;

import app.debitcard.usecases.GetTransactionsNetUseCase;
import app.debitcard.usecases.GetTransactionsUIUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds TransactionsUseCase; each get() makes a new one from freshly resolved providers.
 */
public final class TransactionsUseCase_Factory implements Factory<TransactionsUseCase> {
  private final Provider<GetTransactionsNetUseCase> getTransactionsNetUseCaseProvider;

  private final Provider<GetTransactionsUIUseCase> getTransactionsUIUseCaseProvider;

  /**
   * This provider decides whether the use case shares search text with other holders of the filter
   * state. It is asked anew on every get(), so an unscoped provider would give each use case its
   * own empty filter.
   */
  private final Provider<TransactionsFilterState> filterStateProvider;

  public TransactionsUseCase_Factory(Provider<GetTransactionsNetUseCase> getTransactionsNetUseCaseProvider, Provider<GetTransactionsUIUseCase> getTransactionsUIUseCaseProvider, Provider<TransactionsFilterState> filterStateProvider) {
    this.getTransactionsNetUseCaseProvider = getTransactionsNetUseCaseProvider;
    this.getTransactionsUIUseCaseProvider = getTransactionsUIUseCaseProvider;
    this.filterStateProvider = filterStateProvider;
  }

  @Override
  public TransactionsUseCase get() {
    // The three parameters have distinct types, so passing them in the wrong order would not
    // compile.
    return newInstance(getTransactionsNetUseCaseProvider.get(), getTransactionsUIUseCaseProvider.get(), filterStateProvider.get());
  }

  /**
   * create only wraps the providers, and nothing is resolved until get() is called.
   */
  public static TransactionsUseCase_Factory create(Provider<GetTransactionsNetUseCase> getTransactionsNetUseCaseProvider, Provider<GetTransactionsUIUseCase> getTransactionsUIUseCaseProvider, Provider<TransactionsFilterState> filterStateProvider) {
    return new TransactionsUseCase_Factory(getTransactionsNetUseCaseProvider, getTransactionsUIUseCaseProvider, filterStateProvider);
  }

  /**
   * This lets callers that already have all three dependencies build the use case without
   * providers.
   */
  public static TransactionsUseCase newInstance(GetTransactionsNetUseCase getTransactionsNetUseCase, GetTransactionsUIUseCase getTransactionsUIUseCase, TransactionsFilterState filterState) {
    return new TransactionsUseCase(getTransactionsNetUseCase, getTransactionsUIUseCase, filterState);
  }
}
