/*
 * Sets three injected fields on a DashboardActivity by direct assignment: the analytics tracker,
 * the ViewModelProvider.Factory and the ZelleDecider. Each static method writes one field with no
 * null check, so a null argument is stored as is.
 */
package app.dashboard;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;

import app.tracking2.AnalyticsTracker;

import app.zelle.core.ZelleDecider;

public final class DashboardMembersInjector {
    public static void injectSiteCatalyst(DashboardActivity instance, AnalyticsTracker analyticsUtil) {
        instance.siteCatalyst = analyticsUtil;
    }

    public static void injectViewModelFactory(DashboardActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectZelleDecider(DashboardActivity instance, ZelleDecider zelleDecider) {
        instance.zelleDecider = zelleDecider;
    }
}
