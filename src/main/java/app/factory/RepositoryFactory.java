/*
 * Supplies DatadogEnabledUseCase. Each get() fetches a FeatureFlagManager from the provider and
 * passes it to newInstance, so every call yields a new use case and this factory keeps no result.
 */
package app.factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class RepositoryFactory implements dagger.internal.Factory<DatadogEnabledUseCase> {
  private final Provider<FeatureFlagManager> dependencyProvider;

  public RepositoryFactory(Provider<FeatureFlagManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static RepositoryFactory create(Provider<FeatureFlagManager> dependencyProvider) {
    return new RepositoryFactory(dependencyProvider);
  }

  public static DatadogEnabledUseCase newInstance(FeatureFlagManager dependency) {
    return new DatadogEnabledUseCase(dependency);
  }

  @Override
  public DatadogEnabledUseCase get() {
    return newInstance(dependencyProvider.get());
  }
}
