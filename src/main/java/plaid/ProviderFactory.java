/*
 * Dagger factory that wraps the FeatureFlagManager from its provider in a new PlaidMockEavFlags on
 * every get; provide builds the same object without a factory instance.
 */
package plaid;

import dagger.internal.Factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<PlaidMockEavFlags> {
  private final Provider<FeatureFlagManager> apiProvider;

  public ProviderFactory(Provider<FeatureFlagManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlaidMockEavFlags get() {
    return provide(apiProvider.get());
  }

  public static ProviderFactory create(Provider<FeatureFlagManager> apiProvider) {
    return new ProviderFactory(apiProvider);
  }

  public static PlaidMockEavFlags provide(FeatureFlagManager api) {
    return new PlaidMockEavFlags(api);
  }
}
