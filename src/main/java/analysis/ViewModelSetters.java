/*
 * Static helpers that write a navigator and a ViewModelProvider.Factory into an
 * AnalysisLandingFragment's presenter and vmFactory fields from outside the fragment.
 */
package analysis;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.SavingsNavigator;

public final class ViewModelSetters {
    public static void setPresenter(AnalysisLandingFragment fragment, SavingsNavigator presenter) {
        fragment.presenter= presenter;
    }

    public static void setLifecycleOwner(AnalysisLandingFragment fragment, ViewModelProvider.Factory createFrom) {
        fragment.vmFactory= createFrom;
    }
}
