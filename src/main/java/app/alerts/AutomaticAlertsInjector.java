/*
 * Sets AutomaticAlertsFragment's package-private injected DebitCardLinkUseCase field directly,
 * outside the component's inject call.
 */
package app.alerts;

import app.format.DebitCardLinkUseCase;

public final class AutomaticAlertsInjector {
    public static void injectPresenter(
            AutomaticAlertsFragment fragment,
            DebitCardLinkUseCase injectedPresenter) {
        fragment.injectedPresenter = injectedPresenter;
    }
}
