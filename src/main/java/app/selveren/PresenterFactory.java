/*
 * Dagger factory for SelveRenNavigationViewModel. create wraps the two providers, and get reads
 * one value from each and passes them to newInstance. newInstance calls the view-model constructor
 * directly, so instances can also be built without providers.
 */
package app.selveren;

import app.selveren.injection.IsSelveRenPhase3EnabledUseCase;
import app.tracking2.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory that builds a new SelveRenNavigationViewModel on every get(), pulling fresh
 * dependencies from each provider.
 */
public final class PresenterFactory implements Factory<SelveRenNavigationViewModel> {
    /**
     * Whether each provider hands out a new or a shared value depends on how that dependency is
     * bound.
     */
    private final Provider<IsSelveRenPhase3EnabledUseCase> isSelveRenPhase3EnabledUseCaseProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public PresenterFactory(
            Provider<IsSelveRenPhase3EnabledUseCase> isSelveRenPhase3EnabledUseCaseProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.isSelveRenPhase3EnabledUseCaseProvider = isSelveRenPhase3EnabledUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static PresenterFactory create(
            Provider<IsSelveRenPhase3EnabledUseCase>
                    isSelveRenPhase3EnabledUseCaseProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PresenterFactory(
                isSelveRenPhase3EnabledUseCaseProvider, analyticsTrackerProvider);
    }

    /**
     * Builds the view model from values the caller already holds, without touching any provider.
     */
    public static SelveRenNavigationViewModel newInstance(
            IsSelveRenPhase3EnabledUseCase isSelveRenPhase3EnabledUseCase,
            AnalyticsTracker analyticsTracker) {
        return new SelveRenNavigationViewModel(
                isSelveRenPhase3EnabledUseCase, analyticsTracker);
    }

    @Override
    public SelveRenNavigationViewModel get() {
        // The feature check provider is read before the analytics provider on every call.
        return newInstance(
                isSelveRenPhase3EnabledUseCaseProvider.get(), analyticsTrackerProvider.get());
    }
}
