/*
 * Dagger factory that wraps the FeatureFlagManager from its provider in a new
 * PlaidAggregationFlags on every get, with no caching or null check.
 */
package plaid;

import dagger.internal.Factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<PlaidAggregationFlags> {
  private final Provider<FeatureFlagManager> apiProvider;

  public GatewayFactory(Provider<FeatureFlagManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlaidAggregationFlags get() {
    return provide(apiProvider.get());
  }

  public static GatewayFactory create(Provider<FeatureFlagManager> apiProvider) {
    return new GatewayFactory(apiProvider);
  }

  /**
   * Static path builds the same object without a factory instance.
   */
  public static PlaidAggregationFlags provide(FeatureFlagManager api) {
    return new PlaidAggregationFlags(api);
  }
}
