/*
 * Supplies DatadogRumUseCase. get() obtains a FeatureFlagManager from the provider and newInstance
 * builds a new use case from it each time; no instance is cached.
 */
package app.factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class StoreFactory implements dagger.internal.Factory<DatadogRumUseCase> {
  private final Provider<FeatureFlagManager> dependencyProvider;

  public StoreFactory(Provider<FeatureFlagManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static StoreFactory create(Provider<FeatureFlagManager> dependencyProvider) {
    return new StoreFactory(dependencyProvider);
  }

  public static DatadogRumUseCase newInstance(FeatureFlagManager dependency) {
    return new DatadogRumUseCase(dependency);
  }

  @Override
  public DatadogRumUseCase get() {
    return newInstance(dependencyProvider.get());
  }
}
