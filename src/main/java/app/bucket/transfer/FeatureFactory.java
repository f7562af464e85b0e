/*
 * Wraps a FeatureFlagManager in a new IsBucketDistributeEnhancementsEnabledUseCase on each get().
 * The manager is fetched from its provider at that moment, not when the factory is created.
 */
package app.bucket.transfer;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

public final class FeatureFactory implements Factory<IsBucketDistributeEnhancementsEnabledUseCase> {
  private final Provider<FeatureFlagManager> featureFlagManager;

  public FeatureFactory(Provider<FeatureFlagManager> featureFlagManager) {
    this.featureFlagManager = featureFlagManager;
  }

  @Override
  public IsBucketDistributeEnhancementsEnabledUseCase get() {
    return provideFeature(featureFlagManager.get());
  }

  public static FeatureFactory create(Provider<FeatureFlagManager> featureFlagManager) {
    return new FeatureFactory(featureFlagManager);
  }

  /**
   * Can be used directly when a FeatureFlagManager is already at hand, without going through a
   * provider.
   */
  public static IsBucketDistributeEnhancementsEnabledUseCase provideFeature(
      FeatureFlagManager featureFlagManager) {
    return new IsBucketDistributeEnhancementsEnabledUseCase(featureFlagManager);
  }
}
