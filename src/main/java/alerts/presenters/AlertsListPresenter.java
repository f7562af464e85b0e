/*
 * Builds the alert list for one account from AlertTracker's shared alerts map, pairing each
 * AlertDetails with the tracker's preference for its alert type. saveAlerts sends preferences
 * through an AlertPreferencesService, and on success the whole list is stored in the tracker.
 * refresh only asks the view to show loading, and the list itself is produced when loadAlerts is
 * called.
 */
package alerts.presenters;

import alerts.AlertPreferencesService;
import alerts.PreferencesApi;

import app.alert.AlertDetails;
import app.alert.AlertPreference;
import app.alert.AlertWithPreference;

import com.dralevan.MobileBanking.alerts.AlertTracker;

import java.util.ArrayList;

import app.bank.data.ServiceError;

public class AlertsListPresenter implements PreferencesApi.PreferencesCallback {
    private final PreferencesApi store;
    private final AlertsListView view;

    public AlertsListPresenter(AlertsListView view) {
        this.view = view;
        this.store = new AlertPreferencesService();
    }

    @Override
    public void onError(ServiceError error) {
        view.dismissProgress();
        view.showError(error);
    }

    @Override
    public void onGenericError() {
        view.dismissProgress();
        view.showError(ServiceError.apologyError());
    }

    public void refresh() {
        view.showLoadingAlerts();
    }

    /**
     * The tag is used as the account key into the tracker's alerts map.
     */
    public void loadAlerts(String tag) {
        view.dismissProgress();
        ArrayList<AlertWithPreference> alerts = buildAlerts(tag);

        view.showAlerts(alerts);
        // showEmpty is called even after a non-empty list is shown, so the view itself must decide
        // whether the empty state applies.
        view.showEmpty();
        view.dismissProgress();
    }

    public void saveAlerts(ArrayList<AlertPreference> preferences) {
        view.showProgressDialog();
        store.updatePreferences(preferences, this);
    }

    @Override
    public void onPreferencesUpdated(ArrayList<AlertPreference> preferences) {
        // The tracker is updated before the view is told, so a screen reacting to showAlertsSaved
        // reads the new preferences.
        AlertTracker.getInstance().setPreferences(preferences);
        view.dismissProgress();

        view.showAlertsSaved();
    }

    private ArrayList<AlertWithPreference> buildAlerts(String accountId) {
        ArrayList<AlertWithPreference> result = new ArrayList<>();

        // A missing map or an unknown account gives an empty list rather than an exception.
        if (AlertTracker.getInstance().getAlertsMap() != null &&
                AlertTracker.getInstance().getAlertsMap().containsKey(accountId)) {

            // The raw-type double cast skips generic checks, so each element is only checked as
            // AlertDetails when the loop reads it.
            ArrayList<AlertDetails> alerts = (ArrayList<AlertDetails>) (ArrayList) AlertTracker
                    .getInstance().getAlertsMap().get(accountId);

            // The result keeps the stored order, with one entry per stored alert.
            for (AlertDetails alert : alerts) {
                result.add(
                        new AlertWithPreference(alert,
                                AlertTracker.getInstance().getPreferenceForType(alert.getAlertType())));
            }
        }

        return result;
    }
}
