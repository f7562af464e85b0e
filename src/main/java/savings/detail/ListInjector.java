/*
 * Static setters that place a SavingsNavigator, an AnalyticsTracker and a
 * ViewModelProvider.Factory into a DistributeTwoBucketsFragment's fields; each only assigns, with
 * no null check.
 */
package savings.detail;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class ListInjector {

    public static void setNavigator(DistributeTwoBucketsFragment instance, SavingsNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The tracker goes into the field siteCatalyst.
     */
    public static void setRepository(DistributeTwoBucketsFragment instance, AnalyticsTracker siteCatalyst) {
        instance.siteCatalyst = siteCatalyst;
    }

    public static void setViewModelFactory(DistributeTwoBucketsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
