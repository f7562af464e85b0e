package billpay;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.tracking2.AnalyticsTracker;
import banking.payment.action.PaymentAction;
import survey.SurveyFeatureChecker;

/**
 * Survey trigger of the payment flows (bill pay, transfers, Zelle, deposits, trades, CD maturity). Screens mark
 * a flow begun, confirmed or left, by its {@link PaymentAction}; one instance serves the app, so a flow begun on
 * one screen is confirmed or left on another. While surveys are enabled, a confirmed flow reports the action's
 * confirm label, and a flow left before it was confirmed reports its abandon label.
 */
@Singleton
public class BillPayService {
    private static final String SURVEY_EVENT = "Survey Trigger";

    private final SurveyFeatureChecker surveyFeatureChecker;

    /** Flows in progress, by action name: true once confirmed. */
    private final Map<String, Boolean> flows = new HashMap<>();

    @Inject
    public BillPayService(SurveyFeatureChecker surveyFeatureChecker) {
        this.surveyFeatureChecker = surveyFeatureChecker;
    }

    /** The user is in the action's flow (it begins unless it is already under way). */
    private synchronized void begin(PaymentAction action) {
        if (!flows.containsKey(action.getActionName())) {
            flows.put(action.getActionName(), false);
        }
    }

    /** The action's flow is confirmed: reports its confirm label once. */
    private synchronized void confirm(PaymentAction action) {
        Boolean confirmed = flows.put(action.getActionName(), true);
        if (!Boolean.TRUE.equals(confirmed)) {
            report(action.getConfirmLabel());
        }
    }

    /** The user leaves the action's flow: reports its abandon label when it was never confirmed. */
    private synchronized void leave(PaymentAction action) {
        Boolean confirmed = flows.remove(action.getActionName());
        if (Boolean.FALSE.equals(confirmed)) {
            report(action.getAbandonLabel());
        }
    }

    private void report(String label) {
        if (surveyFeatureChecker.isSurveyEnabled()) {
            AnalyticsTracker.getInstance().trackAction(label, SURVEY_EVENT);
        }
    }

    public void setAction(PaymentAction action) {
        begin(action);
    }

    public void setPaymentAction(PaymentAction action) {
        begin(action);
    }

    public void track(PaymentAction action) {
        begin(action);
    }

    public void trackState(PaymentAction action) {
        begin(action);
    }

    public void trackEvent(PaymentAction action) {
        begin(action);
    }

    public void refresh(PaymentAction action) {
        begin(action);
    }

    public void register(PaymentAction action) {
        begin(action);
    }

    public void prepareAction(PaymentAction action) {
        begin(action);
    }

    public void setCurrentScreen(PaymentAction action) {
        begin(action);
    }

    public void trackScreen(PaymentAction action) {
        begin(action);
    }

    public void trackAction(PaymentAction action) {
        confirm(action);
    }

    public void performAction(PaymentAction action) {
        confirm(action);
    }

    public void trackScreenView(PaymentAction action) {
        confirm(action);
    }

    public void record(PaymentAction action) {
        confirm(action);
    }

    public void show(PaymentAction action) {
        confirm(action);
    }

    public void trigger(PaymentAction action) {
        confirm(action);
    }

    public void unregister(PaymentAction action) {
        leave(action);
    }

    public void cancel(PaymentAction action) {
        leave(action);
    }

    public void stop(PaymentAction action) {
        leave(action);
    }

    public void clearEvent(PaymentAction action) {
        leave(action);
    }
}
