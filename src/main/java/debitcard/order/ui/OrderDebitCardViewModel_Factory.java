/*
 * Supplies OrderDebitCardViewModel to Dagger from four providers: dispatchers, Android Resources,
 * the accounts repository and the order-card use case. The factory only stores them; get()
 * resolves all four in one call and passes them to newInstance in constructor order.
 */
package debitcard.order.ui;

import android.content.res.Resources;
import app.accounts.AccountsRepository;
import app.debitcard.usecases.OrderCardUseCase;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Builds OrderDebitCardViewModel; each get() makes a new one from freshly resolved providers.
 */
public final class OrderDebitCardViewModel_Factory implements Factory<OrderDebitCardViewModel> {
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountsRepository> accountsRepositoryProvider;

  private final Provider<OrderCardUseCase> orderCardUseNetCaseProvider;

  /**
   * Argument order must stay dispatcher, resources, accounts, order-card: create, get and
   * newInstance all pass them by position.
   */
  public OrderDebitCardViewModel_Factory(Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<AccountsRepository> accountsRepositoryProvider, Provider<OrderCardUseCase> orderCardUseNetCaseProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.orderCardUseNetCaseProvider = orderCardUseNetCaseProvider;
  }

  @Override
  public OrderDebitCardViewModel get() {
    // Four lookups per call, made in argument order; a provider that throws stops construction
    // before the view model exists.
    return newInstance(dispatcherProviderProvider.get(), resourcesProvider.get(), accountsRepositoryProvider.get(), orderCardUseNetCaseProvider.get());
  }

  public static OrderDebitCardViewModel_Factory create(Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<AccountsRepository> accountsRepositoryProvider, Provider<OrderCardUseCase> orderCardUseNetCaseProvider) {
    return new OrderDebitCardViewModel_Factory(dispatcherProviderProvider, resourcesProvider, accountsRepositoryProvider, orderCardUseNetCaseProvider);
  }

  /**
   * Direct constructor call for callers holding the four dependencies; the order matches
   * OrderDebitCardViewModel's constructor as called here.
   */
  public static OrderDebitCardViewModel newInstance(DispatcherProvider dispatcherProvider, Resources resources, AccountsRepository accountsRepository, OrderCardUseCase orderCardUseNetCase) {
    return new OrderDebitCardViewModel(dispatcherProvider, resources, accountsRepository, orderCardUseNetCase);
  }
}
