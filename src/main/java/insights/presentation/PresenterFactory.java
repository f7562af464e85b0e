/*
 * Creates FlagChecker objects for Dagger, taking the FeatureFlagManager from a provider. get asks
 * the provider again on each call and builds a new FlagChecker every time. newInstance does the
 * same with a manager that the caller supplies.
 */
package insights.presentation;

import dagger.internal.Factory;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FlagChecker> {

    private final Provider<FeatureFlagManager> flagManagerProvider;

    public PresenterFactory(Provider<FeatureFlagManager> flagManagerProvider) {
        this.flagManagerProvider = flagManagerProvider;
    }

    public static PresenterFactory create(Provider<FeatureFlagManager> flagManagerProvider) {
        return new PresenterFactory(flagManagerProvider);
    }

    public static FlagChecker newInstance(FeatureFlagManager flagManager) {
        return new FlagChecker(flagManager);
    }

    @Override
    public FlagChecker get() {
        return newInstance(flagManagerProvider.get());
    }
}
