/*
 * Builds an IsSelveRenPhase3EnabledUseCase from a FeatureFlagManager, either through create and
 * get with a Provider or directly with newInstance.
 */
package app.selveren.injection;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class SingleProviderFactory implements Factory<IsSelveRenPhase3EnabledUseCase> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public SingleProviderFactory(Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  public static SingleProviderFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new SingleProviderFactory(featureFlagManagerProvider);
  }

  public static IsSelveRenPhase3EnabledUseCase newInstance(FeatureFlagManager featureFlagManager) {
    return new IsSelveRenPhase3EnabledUseCase(featureFlagManager);
  }

  /**
   * Fetches the manager at call time, not at construction, and returns a new use case on every
   * call.
   */
  @Override
  public IsSelveRenPhase3EnabledUseCase get() {
    return newInstance(featureFlagManagerProvider.get());
  }
}
