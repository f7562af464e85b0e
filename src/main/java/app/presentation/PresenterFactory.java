/*
 * Dagger factory that builds ManageZalveNixViewModel from three providers: the eligibility use
 * case, the BoosterRepository and the DispatcherProvider. create wraps the providers, and get
 * resolves each one and passes the results to newInstance. newInstance calls the constructor in
 * that fixed order, so every get returns a new view model.
 */
package app.presentation;

import dagger.internal.Factory;

import booster2.BoosterRepository;

import dispatchers.DispatcherProvider;

import app.selectaccount.HasEligibleAccountForZalveNixUseCase;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ManageZalveNixViewModel> {
  private final Provider<HasEligibleAccountForZalveNixUseCase> eligibleAccountsUseCaseProvider;

  private final Provider<BoosterRepository> boosterRepositoryProvider;

  /**
   * Supplies the DispatcherProvider, the third constructor argument.
   */
  private final Provider<DispatcherProvider> dataSourceProvider;

  public PresenterFactory(Provider<HasEligibleAccountForZalveNixUseCase> eligibleAccountsUseCaseProvider,
      Provider<BoosterRepository> boosterRepositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider) {
    this.eligibleAccountsUseCaseProvider = eligibleAccountsUseCaseProvider;
    this.boosterRepositoryProvider = boosterRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static PresenterFactory create(Provider<HasEligibleAccountForZalveNixUseCase> eligibleAccountsUseCaseProvider,
      Provider<BoosterRepository> boosterRepositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider) {
    return new PresenterFactory(eligibleAccountsUseCaseProvider, boosterRepositoryProvider, dataSourceProvider);
  }

  /**
   * Needs no providers and builds the view model from ready instances. The arguments reach the
   * constructor unchanged and in the same order.
   */
  public static ManageZalveNixViewModel newInstance(HasEligibleAccountForZalveNixUseCase eligibleAccountsUseCase,
      BoosterRepository boosterRepository, DispatcherProvider dataSource) {
    return new ManageZalveNixViewModel(eligibleAccountsUseCase, boosterRepository, dataSource);
  }

  @Override
  public ManageZalveNixViewModel get() {
    // Each provider is queried on every call, so any reuse of a dependency depends on the
    // provider, not on this factory.
    return newInstance(eligibleAccountsUseCaseProvider.get(), boosterRepositoryProvider.get(), dataSourceProvider.get());
  }
}
