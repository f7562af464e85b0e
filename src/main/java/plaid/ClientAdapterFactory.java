/*
 * Dagger factory that wraps the FeatureFlagManager from its provider in a new PlaidKillSwitchFlags
 * on every get; create builds the factory and provide builds the flags object directly.
 */
package plaid;

import dagger.internal.Factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class ClientAdapterFactory implements Factory<PlaidKillSwitchFlags> {
  private final Provider<FeatureFlagManager> apiProvider;

  public ClientAdapterFactory(Provider<FeatureFlagManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlaidKillSwitchFlags get() {
    return provide(apiProvider.get());
  }

  public static ClientAdapterFactory create(Provider<FeatureFlagManager> apiProvider) {
    return new ClientAdapterFactory(apiProvider);
  }

  public static PlaidKillSwitchFlags provide(FeatureFlagManager api) {
    return new PlaidKillSwitchFlags(api);
  }
}
