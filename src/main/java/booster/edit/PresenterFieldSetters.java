/*
 * Static setters that write a SavingsNavigator, an AnalyticsTracker and a
 * ViewModelProvider.Factory into an EditZalveNixFragment's navigator, siteCatalyst and
 * viewModelFactory fields, respectively.
 */
package booster.edit;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class PresenterFieldSetters {

    public static void setPresenterB(EditZalveNixFragment fragment, SavingsNavigator presenter) {
        fragment.navigator= presenter;
    }

    public static void setRepository(EditZalveNixFragment fragment, AnalyticsTracker siteCatalyst) {
        fragment.siteCatalyst= siteCatalyst;
    }

    public static void setPresenterA(EditZalveNixFragment fragment, ViewModelProvider.Factory setPresenter) {
        fragment.viewModelFactory= setPresenter;
    }
}
