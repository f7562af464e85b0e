/*
 * Assigns collaborators straight into fields of a ConfirmationFragment through static setters;
 * each setter only stores its argument, so nothing checks for null or call order.
 */
package accounts.ui2;

import app.mapping.SessionState;
import app.zelle.presenter.RtpResponseMapper;
import app.zelle.presenter.RtpStarter;

public final class GoalsInjector {

    public static void setPresenter(ConfirmationFragment instance, GoalsNavigator presenter) {
        instance.presenter = presenter;
    }

    public static void setNavigator(ConfirmationFragment instance, SessionState navigator) {
        instance.cache = navigator;
    }

    public static void setTracker(ConfirmationFragment instance, RtpResponseMapper tracker) {
        // The RtpResponseMapper goes into the field zelleActivitiesActivityStarter.
        instance.zelleActivitiesActivityStarter = tracker;
    }

    public static void setRouter(ConfirmationFragment instance, RtpStarter router) {
        instance.rtpStarter = router;
    }

}
