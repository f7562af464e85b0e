/*
 * Wraps a FeatureFlagManager, fetched from its provider on every get(), in a newly constructed
 * flag object of the type this factory declares.
 */
package app.bucket.transfer;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<PlaidAggregationFlag> {
  private final Provider<FeatureFlagManager> featureFlagManager;

  public SettingsFactory(Provider<FeatureFlagManager> featureFlagManager) {
    this.featureFlagManager = featureFlagManager;
  }

  @Override
  public PlaidAggregationFlag get() {
    // Nothing is cached here: two get() calls return two distinct flag objects.
    return provideSettings(featureFlagManager.get());
  }

  public static SettingsFactory create(Provider<FeatureFlagManager> featureFlagManager) {
    return new SettingsFactory(featureFlagManager);
  }

  public static PlaidAggregationFlag provideSettings(FeatureFlagManager featureFlagManager) {
    return new PlaidAggregationFlag(featureFlagManager);
  }
}
