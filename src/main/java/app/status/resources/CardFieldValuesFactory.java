/*
 * A Dagger factory that builds a FeatureFlagChecker from a provided FeatureFlagManager.
 */
package app.status.resources;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class CardFieldValuesFactory implements dagger.internal.Factory<FeatureFlagChecker> {
    private final Provider<FeatureFlagManager> provider;

    public CardFieldValuesFactory(Provider<FeatureFlagManager> provider) {
        this.provider = provider;
    }

    public static CardFieldValuesFactory create(Provider<FeatureFlagManager> provider) {
        return new CardFieldValuesFactory(provider);
    }

    /**
     * Constructs a new checker on every call, so two get calls never return the same instance.
     */
    public static FeatureFlagChecker provide(FeatureFlagManager featureFlagManager) {
        return new FeatureFlagChecker(featureFlagManager);
    }

    @Override
    public FeatureFlagChecker get() {
        // The manager is requested from the provider on each get, so the provider's own scope
        // decides whether the same manager is reused.
        return provide(this.provider.get());
    }
}
