/*
 * Creates IsWealthManagementEnabled from a FeatureFlagManager provider. get asks the provider on
 * each call and builds a new instance through newInstance; create wraps a provider, and
 * newInstance serves callers that already hold a FeatureFlagManager.
 */
package app.wealth.usecase;

import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

import dagger.internal.Factory;
import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class IsWealthManagementEnabledFactory implements Factory<IsWealthManagementEnabled> {
  private final Provider<FeatureFlagManager> featureFlagsProvider;

  public IsWealthManagementEnabledFactory(Provider<FeatureFlagManager> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public IsWealthManagementEnabled get() {
    // Nothing is cached here, so two get calls give two separate objects.
    return newInstance(featureFlagsProvider.get());
  }

  public static IsWealthManagementEnabledFactory create(
      Provider<FeatureFlagManager> featureFlagsProvider) {
    return new IsWealthManagementEnabledFactory(featureFlagsProvider);
  }

  public static IsWealthManagementEnabled newInstance(FeatureFlagManager featureFlags) {
    return new IsWealthManagementEnabled(featureFlags);
  }
}
