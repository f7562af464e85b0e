package app.presentation;

import dagger.internal.Factory;

import booster2.BoosterRepository;

import dispatchers.DispatcherProvider;

import eligibility.HasEligibleAccountsUseCase;

import javax.inject.Provider;

/**
 * Provider-backed factory for the savings presenter.
 */
public final class PresenterFactory implements Factory<SavingsPresenter> {
  private final Provider<HasEligibleAccountsUseCase> eligibleAccountsUseCaseProvider;

  private final Provider<BoosterRepository> boosterRepositoryProvider;

  private final Provider<DispatcherProvider> dataSourceProvider;

  public PresenterFactory(Provider<HasEligibleAccountsUseCase> eligibleAccountsUseCaseProvider,
      Provider<BoosterRepository> boosterRepositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider) {
    this.eligibleAccountsUseCaseProvider = eligibleAccountsUseCaseProvider;
    this.boosterRepositoryProvider = boosterRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static PresenterFactory create(Provider<HasEligibleAccountsUseCase> eligibleAccountsUseCaseProvider,
      Provider<BoosterRepository> boosterRepositoryProvider,
      Provider<DispatcherProvider> dataSourceProvider) {
    return new PresenterFactory(eligibleAccountsUseCaseProvider, boosterRepositoryProvider, dataSourceProvider);
  }

  /**
   * Argument order must match the presenter constructor, because the providers are passed
   * positionally.
   */
  public static SavingsPresenter newInstance(HasEligibleAccountsUseCase eligibleAccountsUseCase,
      BoosterRepository boosterRepository, DispatcherProvider dataSource) {
    return new SavingsPresenter(eligibleAccountsUseCase, boosterRepository, dataSource);
  }

  @Override
  public SavingsPresenter get() {
    return newInstance(eligibleAccountsUseCaseProvider.get(), boosterRepositoryProvider.get(), dataSourceProvider.get());
  }
}
