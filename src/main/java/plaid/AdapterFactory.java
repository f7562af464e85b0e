package plaid;

import dagger.internal.Factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

/**
 * Wraps the FeatureFlagManager in a new ZensaRioFlags on every get(); several plaid factories
 * depend on that type.
 */
public final class AdapterFactory implements Factory<ZensaRioFlags> {
  private final Provider<FeatureFlagManager> apiProvider;

  public AdapterFactory(Provider<FeatureFlagManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ZensaRioFlags get() {
    return provide(apiProvider.get());
  }

  public static AdapterFactory create(Provider<FeatureFlagManager> apiProvider) {
    return new AdapterFactory(apiProvider);
  }

  public static ZensaRioFlags provide(FeatureFlagManager api) {
    return new ZensaRioFlags(api);
  }
}
