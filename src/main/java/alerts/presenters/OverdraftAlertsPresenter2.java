/*
 * Loads alerts in two stages. refresh shows progress and then, if the tracker holds no alert type
 * map, first loads automatic alerts; their onAlertsSaved callback chains into loading custom
 * alerts. Otherwise refresh loads the custom alerts directly. onCustomAlertsSaved builds criteria
 * from the tracker's alert sections and alerts grouped by type, shows them and enables the screen,
 * while errors disable it. detach silences the callbacks and loadAlerts, but not refresh or
 * onAlertsSaved.
 */
package alerts.presenters;

import alerts.AlertsSaveView;
import alerts.AutomaticAlertsPresenter;
import alerts.CustomAlertsPresenter;
import alerts.CustomAlertsView;

import app.alert.Alert;
import app.alert.AlertCriteria;
import app.alert.AlertSection;

import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.alerts.IsOverdraftAlertEnabled;

import java.util.ArrayList;
import java.util.TreeMap;

import app.base.BasePresenter;

import app.bank.data.ServiceError;

public class OverdraftAlertsPresenter2 implements BasePresenter, CustomAlertsView, AlertsSaveView {
    private final CustomAlertsPresenter store;
    private final OverdraftAlertsContract view;
    /**
     * The check is consulted on each buildAlerts run, so type 0 sections follow the flag's current
     * value.
     */
    private final IsOverdraftAlertEnabled isEnabled;
    private boolean cancelled;

    public OverdraftAlertsPresenter2(OverdraftAlertsContract view, CustomAlertsPresenter store,
                                     IsOverdraftAlertEnabled isEnabled) {
        this.view = view;
        this.store = store;
        this.isEnabled = isEnabled;
    }

    // An alert type without saved alerts is listed only when the tracker has matching alerts
    private boolean isAlertVisible(int alertType) {
        AlertTracker tracker = AlertTracker.getInstance();
        // Type 0 needs a balance alert; types 2 and 3 need any of the four alert kinds; type 4
        // needs a balance or transaction alert; type 5 needs overdraft enabled. Every other type,
        // such as 1, 6 or 7, stays hidden.
        switch (alertType) {
            case 0:
                return tracker.hasBalanceAlert();
            case 2:
            case 3:
                return tracker.hasBalanceAlert() || tracker.hasTransactionAlert() ||
                        tracker.hasAvailableAlert() || tracker.hasPaymentAlert();
            case 4:
                return tracker.hasBalanceAlert() || tracker.hasTransactionAlert();
            case 5:
                return tracker.hasOverdraftEnabled();
            default:
                return false;
        }
    }

    private ArrayList<AlertCriteria> buildAlerts() {
        ArrayList<AlertCriteria> alerts = new ArrayList<>();

        TreeMap<Integer, ArrayList<Alert>> alertsMap = AlertTracker.getInstance().getAlertsByType();
        // At most one criteria entry is added per section, in the order the sections map's
        // values() returns them.
        for (AlertSection section : AlertTracker.getInstance().getAlertSections().values()) {
            int type = section.getAlertType();
            // With the feature off, type 0 sections are dropped entirely, even when saved alerts
            // exist for them.
            if (type == 0 && !isEnabled.invoke()) {
                continue;
            }

            // Type 7 never takes the saved branch, and isAlertVisible returns false for it, so
            // type 7 sections are never listed.
            if (alertsMap.containsKey(type) && type != 7) {
                // The delivery preference comes from the first saved alert. For example, type 2
                // with three saved alerts gives AlertCriteria(2, 3, section, description, the
                // first alert's preference), while an empty list gives count 0 and an empty
                // string.
                String deliveryPreference = alertsMap.get(type).size() > 0 ?
                        alertsMap.get(type).get(0).getPreference().getDeliveryPreference() :
                        "";
                alerts.add(new AlertCriteria(type, alertsMap.get(type).size(), section.getSection(),
                        section.getDescription(), deliveryPreference));
            } else if (isAlertVisible(type)) {
                // A visible type without saved alerts is listed with count 0 and no delivery
                // preference.
                alerts.add(new AlertCriteria(type, 0, section.getSection(),
                        section.getDescription(), ""));
            }
        }
        return alerts;
    }

    @Override
    public void onCustomAlertsSaved() {
        if (!cancelled) {
            view.showAlerts(buildAlerts());
            view.showEmpty();
            view.hideProgress();
            view.setEnabled(true);
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!cancelled) {
            view.hideProgress();
            view.showError(error);
            view.setEnabled(false);
        }
    }

    @Override
    public void onGenericError() {
        if (!cancelled) {
            view.hideProgress();
            view.showGenericError();
            view.setEnabled(false);
        }
    }

    @Override
    public void detach() {
        cancelled = true;
    }

    /** The bank's alert types, which the custom alerts are grouped by, are in: the custom alerts load. */
    @Override
    public void onAlertsSaved() {
        // The presenter passes itself as the CustomAlertsView, so the result arrives at
        // onCustomAlertsSaved or an error method.
        store.loadCustomAlerts(this);
    }

    /**
     * Unlike the other methods, refresh ignores cancelled and always shows progress and starts a
     * load; the alert types (the automatic alerts' answer) are loaded first while the tracker holds none.
     */
    public void refresh() {
        view.showProgress();
        if (AlertTracker.getInstance().getAlertTypeMap() == null) {
            // A fresh AutomaticAlertsPresenter is made on each such refresh, and the answer
            // returns here through onAlertsSaved.
            new AutomaticAlertsPresenter().loadAutomaticAlerts(this);
        } else {
            store.loadCustomAlerts(this);
        }
    }

    public void loadAlerts() {
        if (!cancelled) {
            // No request is made here: the list is rebuilt from the tracker, and progress is shown
            // and hidden within the same call.
            view.showProgress();
            view.showAlerts(buildAlerts());
            view.showEmpty();
            view.hideProgress();
        }
    }
}
