/*
 * Static setters that fill SelectAccountFragment's feature-flag manager, navigator, presenter and
 * tracker fields. Each writes its field directly with no null check, so calling one again replaces
 * the earlier value.
 */
package app.link.ui;

import featureflags2.FeatureFlagManager;
import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class PresenterInjector {
    public static void injectFlagManager(SelectAccountFragment target, FeatureFlagManager manager) {
        target.flagManager = manager;
    }

    public static void injectNavigator(SelectAccountFragment target, SavingsNavigator navigator) {
        target.navigator = navigator;
    }

    public static void injectPresenter(SelectAccountFragment target, AccountSelectionView presenter) {
        target.presenter = presenter;
    }

    public static void injectTracker(SelectAccountFragment target, AnalyticsTracker tracker) {
        target.siteCatalyst = tracker;
    }
}
