/*
 * A Dagger factory for TransactionsViewModel that holds one provider per constructor argument.
 * create() wraps the five providers in a new factory, and get() asks each provider for its value
 * at call time, in constructor order, before passing them to newInstance. Whether a dependency is
 * shared or fresh depends on its provider, but the view model itself is new on every get().
 */
package transactionsui;

import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import transactionsdata.TransactionsUseCase;
import transactionsempty.TransactionsEmptyStateMapper;
import transactionserror.TransactionsErrorMapper;
import transactionsheader.TransactionsHeaderMapper;

/**
 * Builds TransactionsViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  /**
   * Providers are stored rather than values, so dependencies are resolved when a view model is
   * built, not when the factory is created.
   */
  private final Provider<TransactionsUseCase> transactionsUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<TransactionsHeaderMapper> headerMapperProvider;

  private final Provider<TransactionsEmptyStateMapper> emptyStateMapperProvider;

  private final Provider<TransactionsErrorMapper> errorMapperProvider;

  public TransactionsViewModel_Factory(Provider<TransactionsUseCase> transactionsUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<TransactionsHeaderMapper> headerMapperProvider, Provider<TransactionsEmptyStateMapper> emptyStateMapperProvider, Provider<TransactionsErrorMapper> errorMapperProvider) {
    this.transactionsUseCaseProvider = transactionsUseCaseProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.headerMapperProvider = headerMapperProvider;
    this.emptyStateMapperProvider = emptyStateMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // The argument order must match TransactionsViewModel's constructor: use case, dispatcher
    // provider, header mapper, empty-state mapper, then error mapper.
    return newInstance(transactionsUseCaseProvider.get(), dispatcherProviderProvider.get(), headerMapperProvider.get(), emptyStateMapperProvider.get(), errorMapperProvider.get());
  }

  public static TransactionsViewModel_Factory create(Provider<TransactionsUseCase> transactionsUseCaseProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<TransactionsHeaderMapper> headerMapperProvider, Provider<TransactionsEmptyStateMapper> emptyStateMapperProvider, Provider<TransactionsErrorMapper> errorMapperProvider) {
    return new TransactionsViewModel_Factory(transactionsUseCaseProvider, dispatcherProviderProvider, headerMapperProvider, emptyStateMapperProvider, errorMapperProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a view model without going through
   * providers.
   */
  public static TransactionsViewModel newInstance(TransactionsUseCase transactionsUseCase, DispatcherProvider dispatcherProvider, TransactionsHeaderMapper headerMapper, TransactionsEmptyStateMapper emptyStateMapper, TransactionsErrorMapper errorMapper) {
    return new TransactionsViewModel(transactionsUseCase, dispatcherProvider, headerMapper, emptyStateMapper, errorMapper);
  }
}
