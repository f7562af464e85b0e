/*
 * Builds LandingFragmentViewModel instances by combining two per-call screen flags with a use case
 * and a repository drawn from injected providers. The get method is the runtime path, and create
 * only wraps the providers. The static newInstance takes every dependency directly.
 */
package app.landing;

import javax.inject.Provider;

import app.repository.CustomerInstitutionRepository;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

/**
 * Assisted-inject factory of LandingFragmentViewModel: the two screen flags come from the caller,
 * the rest from the providers.
 */
public final class HubRouter {
  private final Provider<IsWealthManagementEnabled> isWealthManagementEnabledProvider;

  private final Provider<CustomerInstitutionRepository> customerInstitutionRepositoryProvider;

  public HubRouter(Provider<IsWealthManagementEnabled> isWealthManagementEnabledProvider,
      Provider<CustomerInstitutionRepository> customerInstitutionRepositoryProvider) {
    this.isWealthManagementEnabledProvider = isWealthManagementEnabledProvider;
    this.customerInstitutionRepositoryProvider = customerInstitutionRepositoryProvider;
  }

  /**
   * Both providers are asked afresh on every call, so whether two view models share a use case or
   * repository depends on how those providers are bound.
   */
  public LandingFragmentViewModel get(boolean hasWealthRelationship, boolean isFromWealthModule) {
    return newInstance(hasWealthRelationship, isFromWealthModule,
        isWealthManagementEnabledProvider.get(), customerInstitutionRepositoryProvider.get());
  }

  public static HubRouter create(Provider<IsWealthManagementEnabled> isWealthManagementEnabledProvider,
      Provider<CustomerInstitutionRepository> customerInstitutionRepositoryProvider) {
    return new HubRouter(isWealthManagementEnabledProvider, customerInstitutionRepositoryProvider);
  }

  /**
   * Argument order matches the view model's constructor. Because both flags are booleans, swapping
   * them would still compile and would silently invert the wealth-button logic.
   */
  public static LandingFragmentViewModel newInstance(boolean hasWealthRelationship,
      boolean isFromWealthModule, IsWealthManagementEnabled isWealthManagementEnabled,
      CustomerInstitutionRepository customerInstitutionRepository) {
    return new LandingFragmentViewModel(hasWealthRelationship, isFromWealthModule,
        isWealthManagementEnabled, customerInstitutionRepository);
  }
}
