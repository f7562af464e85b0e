package app.alerts;

import app.format.DebitCardRequestPresenter;

public final class AutomaticAlertsInjector {
    /**
     * Sets the injected field directly, which is possible because it is package-private.
     */
    public static void injectPresenter(
            AutomaticAlertsFragment fragment,
            DebitCardRequestPresenter injectedPresenter) {
        fragment.injectedPresenter = injectedPresenter;
    }
}
