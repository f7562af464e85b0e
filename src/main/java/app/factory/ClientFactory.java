/*
 * Supplies DatadogLoggingUseCase. get() reads the current FeatureFlagManager from its provider and
 * hands it to newInstance, which constructs a new use case on every call; nothing is cached here.
 */
package app.factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class ClientFactory implements dagger.internal.Factory<DatadogLoggingUseCase> {
  private final Provider<FeatureFlagManager> dependencyProvider;

  public ClientFactory(Provider<FeatureFlagManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ClientFactory create(Provider<FeatureFlagManager> dependencyProvider) {
    return new ClientFactory(dependencyProvider);
  }

  public static DatadogLoggingUseCase newInstance(FeatureFlagManager dependency) {
    return new DatadogLoggingUseCase(dependency);
  }

  @Override
  public DatadogLoggingUseCase get() {
    return newInstance(dependencyProvider.get());
  }
}
