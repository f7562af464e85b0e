/*
 * Wraps a module method as a graph factory. The factory keeps the PlaidUseCaseFactory instance and
 * three providers. On get it resolves the providers and passes their values to
 * createPlaidInteractor, so choosing which repository to return is left wholly to the module.
 */
package app.plaid.usecase;

import javax.inject.Provider;

import app.repository.CustomerInstitutionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import plaid.CustomerInstitutionSource;
import plaid.FeatureFlag;
import repository.FlowRepository;

/**
 * Provides the customer institution repository (mock or real, by the Plaid mock flag) through
 * PlaidUseCaseFactory.createPlaidInteractor.
 */
public final class CustomerInstitutionRepositoryFactory implements Factory<CustomerInstitutionRepository> {
  /**
   * The module instance is held directly, not through a provider, because createPlaidInteractor is
   * an instance method called on it.
   */
  private final PlaidUseCaseFactory module;

  private final Provider<FeatureFlag> mockFlagProvider;

  private final Provider<FlowRepository> flowRepositoryProvider;

  private final Provider<CustomerInstitutionSource> sourceProvider;

  public CustomerInstitutionRepositoryFactory(PlaidUseCaseFactory module,
      Provider<FeatureFlag> mockFlagProvider, Provider<FlowRepository> flowRepositoryProvider,
      Provider<CustomerInstitutionSource> sourceProvider) {
    this.module = module;
    this.mockFlagProvider = mockFlagProvider;
    this.flowRepositoryProvider = flowRepositoryProvider;
    this.sourceProvider = sourceProvider;
  }

  public static CustomerInstitutionRepositoryFactory create(PlaidUseCaseFactory module,
      Provider<FeatureFlag> mockFlagProvider, Provider<FlowRepository> flowRepositoryProvider,
      Provider<CustomerInstitutionSource> sourceProvider) {
    return new CustomerInstitutionRepositoryFactory(module, mockFlagProvider, flowRepositoryProvider,
        sourceProvider);
  }

  public static CustomerInstitutionRepository provideInstance(PlaidUseCaseFactory module,
      FeatureFlag mockFlag, FlowRepository flowRepository, CustomerInstitutionSource source) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches the graph.
    return Preconditions.checkNotNullFromProvides(
        module.createPlaidInteractor(mockFlag, flowRepository, source));
  }

  @Override
  public CustomerInstitutionRepository get() {
    // The three providers are read again on each call, so the mock flag is checked every time a
    // repository is requested.
    return provideInstance(module, mockFlagProvider.get(), flowRepositoryProvider.get(),
        sourceProvider.get());
  }
}
