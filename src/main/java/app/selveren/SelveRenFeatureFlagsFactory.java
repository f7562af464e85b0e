/*
 * Dagger factory that builds SelveRenFeatureFlags from a FeatureFlagManager provider. create and
 * the constructor are equivalent. newInstance builds the flags from a manager the caller already
 * holds.
 */
package app.selveren;

import featureflags2.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory that builds a new SelveRenFeatureFlags per get() around the
 * FeatureFlagManager current at that time.
 */
public final class SelveRenFeatureFlagsFactory implements Factory<SelveRenFeatureFlags> {
    private final Provider<FeatureFlagManager> featureFlagManagerProvider;

    public SelveRenFeatureFlagsFactory(Provider<FeatureFlagManager> featureFlagManagerProvider) {
        this.featureFlagManagerProvider = featureFlagManagerProvider;
    }

    public static SelveRenFeatureFlagsFactory create(
            Provider<FeatureFlagManager> featureFlagManagerProvider) {
        return new SelveRenFeatureFlagsFactory(featureFlagManagerProvider);
    }

    /**
     * Skips the provider entirely, for callers that already have a manager.
     */
    public static SelveRenFeatureFlags newInstance(FeatureFlagManager featureFlagManager) {
        return new SelveRenFeatureFlags(featureFlagManager);
    }

    @Override
    public SelveRenFeatureFlags get() {
        // The provider is read once per call, so how many managers there are depends on that
        // provider's binding.
        return newInstance(featureFlagManagerProvider.get());
    }
}
