/*
 * Static setters that place a navigator, a DetailView.DetailViewFactory and an AnalyticsTracker
 * into a DistributeBucketsFragment's fields.
 */
package savings.detail;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class DetailInjector {

    public static void setNavigator(DistributeBucketsFragment instance, SavingsNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void setFactory(DistributeBucketsFragment  instance, DetailView.DetailViewFactory factory) {
        instance.presenterFactory = factory;
    }

    /**
     * The AnalyticsTracker is stored in the field siteCatalyst.
     */
    public static void setRepository(DistributeBucketsFragment instance, AnalyticsTracker siteCatalyst) {
        instance.siteCatalyst = siteCatalyst;
    }

}
