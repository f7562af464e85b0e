/*
 * Chooses one BoosterService out of two. get resolves both service providers and the feature-flag
 * provider, and provideRepository leaves the choice to WelteRiaModule.Companion.selectWelteRia.
 * The providers are held for the factory's lifetime and read again on each get, so whether results
 * are reused depends on those providers.
 */
package app.booster.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import welteria.BoosterService;

import plaid.PlaidAggregationFlags;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<BoosterService> {
  private final Provider<BoosterService> apiProvider;

  private final Provider<BoosterService> alternateApiProvider;

  private final Provider<PlaidAggregationFlags> featureFlagsProvider;

  public RepositoryFactory(Provider<BoosterService> apiProvider,
      Provider<BoosterService> alternateApiProvider,
      Provider<PlaidAggregationFlags> featureFlagsProvider) {
    this.apiProvider = apiProvider;
    this.alternateApiProvider = alternateApiProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static RepositoryFactory create(Provider<BoosterService> apiProvider,
      Provider<BoosterService> alternateApiProvider,
      Provider<PlaidAggregationFlags> featureFlagsProvider) {
    return new RepositoryFactory(apiProvider, alternateApiProvider, featureFlagsProvider);
  }

  /**
   * Hands both services and the flags to the module, then passes the result through Preconditions.checkNotNullFromProvides before
   * returning it.
   */
  public static BoosterService provideRepository(BoosterService api,
      BoosterService alternateApi, PlaidAggregationFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(WelteRiaModule.Companion.selectWelteRia(api, alternateApi, featureFlags));
  }

  @Override
  public BoosterService get() {
    // Java evaluates these arguments left to right, so api, then alternateApi, then the flags are
    // obtained before selection. Both services are therefore produced on every call, even though
    // only one is returned.
    return provideRepository(apiProvider.get(), alternateApiProvider.get(), featureFlagsProvider.get());
  }
}
