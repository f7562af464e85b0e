package app.bucket.transfer;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;
import javax.inject.Provider;

/**
 * Builds a Settings object backed by the feature flag manager; nothing is cached between calls.
 */
public final class SettingsFactory implements Factory<Settings> {
  private final Provider<FeatureFlagManager> featureFlagManager;

  public SettingsFactory(Provider<FeatureFlagManager> featureFlagManager) {
    this.featureFlagManager = featureFlagManager;
  }

  @Override
  public Settings get() {
    return provideSettings(featureFlagManager.get());
  }

  public static SettingsFactory create(Provider<FeatureFlagManager> featureFlagManager) {
    return new SettingsFactory(featureFlagManager);
  }

  public static Settings provideSettings(FeatureFlagManager featureFlagManager) {
    return new Settings(featureFlagManager);
  }
}
