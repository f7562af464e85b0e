/*
 * Uses the same pattern for IsBucketGoalsEnabledUseCase: get() fetches a FeatureFlagManager and
 * constructs a new use case around it each time.
 */
package app.bucket.transfer;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

public final class HistoryFactory implements Factory<IsBucketGoalsEnabledUseCase> {
  private final Provider<FeatureFlagManager> featureFlagManager;

  public HistoryFactory(Provider<FeatureFlagManager> featureFlagManager) {
    this.featureFlagManager = featureFlagManager;
  }

  @Override
  public IsBucketGoalsEnabledUseCase get() {
    // The manager is resolved on every call, so a provider that returns different managers yields
    // use cases bound to different ones.
    return provideHistory(featureFlagManager.get());
  }

  public static HistoryFactory create(Provider<FeatureFlagManager> featureFlagManager) {
    return new HistoryFactory(featureFlagManager);
  }

  public static IsBucketGoalsEnabledUseCase provideHistory(FeatureFlagManager featureFlagManager) {
    return new IsBucketGoalsEnabledUseCase(featureFlagManager);
  }
}
