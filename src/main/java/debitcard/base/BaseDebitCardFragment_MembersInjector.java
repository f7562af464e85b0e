package debitcard.base;

import app.tracking2.AnalyticsTracker;

public final class BaseDebitCardFragment_MembersInjector {
    public static void injectSiteCatalyst(BaseDebitCardFragment instance, AnalyticsTracker siteCatalyst) {
        // Assigns the injected tracker straight into the fragment's lateinit field.
        instance.siteCatalyst = siteCatalyst;
    }
}
