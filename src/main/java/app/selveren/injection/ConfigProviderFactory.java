/*
 * Provider-based factory that builds a BoosterPresenter from a FeatureFlagManager, through create
 * and get or directly through newInstance.
 */
package app.selveren.injection;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Factory<BoosterPresenter> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public ConfigProviderFactory(Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  public static ConfigProviderFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ConfigProviderFactory(featureFlagManagerProvider);
  }

  public static BoosterPresenter newInstance(FeatureFlagManager featureFlagManager) {
    return new BoosterPresenter(featureFlagManager);
  }

  /**
   * Each call pulls a manager from the provider and constructs a new presenter, so presenters are
   * not reused across calls.
   */
  @Override
  public BoosterPresenter get() {
    return newInstance(featureFlagManagerProvider.get());
  }
}
