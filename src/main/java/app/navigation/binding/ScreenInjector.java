/*
 * Writes injected dependencies straight into CreateBucketsConfirmationFragment fields, one field
 * per method.
 */
package app.navigation.binding;

import app.navigation.SavingsNavigator;

import app.tracking2.AnalyticsTracker;

/**
 * Field injectors for {@link CreateBucketsConfirmationFragment}.
 */
public final class ScreenInjector {

    /**
     * Stores the SavingsNavigator, not a repository.
     */
    public static void setRepository(CreateBucketsConfirmationFragment instance, SavingsNavigator router) {
        instance.stkNavigator = router;
    }

    /**
     * Stores the AnalyticsTracker, not a navigator.
     */
    public static void setNavigator(CreateBucketsConfirmationFragment instance, AnalyticsTracker capture) {
        instance.siteCatalyst = capture;
    }
}
