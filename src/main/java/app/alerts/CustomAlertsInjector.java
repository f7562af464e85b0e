/*
 * Static setters that write CustomAlertsFragment's package-private injected fields directly.
 * overdraftAlertEnabled is read when onCreate builds the presenter, so the presenter gets whatever
 * value is in place at that moment.
 */
package app.alerts;

import com.dralevan.MobileBanking.alerts.IsOverdraftAlertEnabled;

import app.format.DebitCardLinkUseCase;

public final class CustomAlertsInjector {
    public static void injectPresenter(
            CustomAlertsFragment fragment,
            DebitCardLinkUseCase injectedPresenter) {
        fragment.debitCardPresenter = injectedPresenter;
    }

    public static void injectOverdraftAlert(
            CustomAlertsFragment fragment,
            IsOverdraftAlertEnabled injectedOverdraftAlert) {
        fragment.overdraftAlertEnabled = injectedOverdraftAlert;
    }
}
