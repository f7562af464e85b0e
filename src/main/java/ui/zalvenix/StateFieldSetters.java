package ui.zalvenix;

import androidx.lifecycle.ViewModelProvider;

import app.tracking2.AnalyticsTracker;

/**
 * Assigns fields directly, so ZalveNixConfirmFragment must keep viewModelFactory and siteCatalyst
 * visible to this package.
 */
public final class StateFieldSetters {

    public static void injectViewModelFactory(ZalveNixConfirmFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    public static void injectSiteCatalyst(ZalveNixConfirmFragment instance, AnalyticsTracker siteCatalyst) {
        instance.siteCatalyst = siteCatalyst;
    }

}
