/*
 * Presenter that runs alert create, edit and delete requests and saves alert preferences, showing
 * the outcome of each on one BaseView. Each request method shows a progress dialog and passes the
 * presenter itself as the callback. Every success or error callback dismisses that dialog. Some
 * success callbacks cast the view to AlertsLoadingView, ConfirmationView or AlertsSavedView, so
 * the view must implement whichever of those its flows reach. onAlertsLoaded does not load
 * anything: it forwards the given preferences to the preference store. onAlertError issues a
 * delete request.
 */
package alerts.presenters;

import alerts.AlertPreferencesService;
import alerts.AlertsApi;
import alerts.AlertsApiImpl;
import alerts.PreferencesApi;

import app.alert.Alert;
import app.alert.AlertPreference;

import com.dralevan.MobileBanking.alerts.AlertTracker;

import java.util.ArrayList;

import mvp.BaseView;

import app.bank.data.ServiceError;

/**
 * Facade presenter for saving an alert and its preferences
 */
public class AlertActionPresenter implements AlertsView,
        AlertsApi.AlertCallback,
        AlertsApi.DeleteAlertCallback,
        PreferencesApi.PreferencesCallback {
    /**
     * Both services are built in the constructor rather than injected, so every presenter talks to
     * its own instances.
     */
    private final AlertsApi model;
    private final PreferencesApi store;
    private final BaseView view;

    public AlertActionPresenter(BaseView view) {
        this.view = view;
        this.model = new AlertsApiImpl();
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

    @Override
    public void editAlert(int accountType, String alertId, String accountId, Alert alert) {
        view.showProgressDialog();
        model.editAlert(accountType, alertId, accountId, alert, this);
    }

    @Override
    public void onAlertEdited(int alertType, Alert alert) {
        // After an edit the loading state is shown, while after a create it is hidden; the view
        // must be an AlertsLoadingView or the cast throws.
        view.dismissProgress();
        ((AlertsLoadingView)view).showAlertsLoading();
    }

    @Override
    public void createAlert(int alertType, String accountId, Alert alert) {
        view.showProgressDialog();
        model.createAlert(alertType, accountId, alert, this);
    }

    @Override
    public void onAlertCreated(int alertType, Alert alert) {
        view.dismissProgress();
        ((AlertsLoadingView)view).hideAlertsLoading();
    }

    @Override
    public void onAlertsLoaded(ArrayList<AlertPreference> preferences) {
        view.showProgressDialog();
        store.updatePreferences(preferences, this);
    }

    @Override
    public void onAlertError(int accountType, String accountNumber) {
        view.showProgressDialog();
        // An alert error is answered by deleting that alert, and the result returns through
        // onAlertDeleted or an error callback.
        model.deleteAlert(accountType, accountNumber, this);
    }

    @Override
    public void onAlertDeleted() {
        view.dismissProgress();
        ((ConfirmationView) view).showConfirmation();
    }

    @Override
    public void onPreferencesUpdated(ArrayList<AlertPreference> preferences) {
        // Only the first preference goes into the tracker. An empty list skips the tracker but
        // still dismisses progress and shows the saved state.
        if (preferences.size() > 0) {
            AlertTracker.getInstance().setPreference(preferences.get(0));
        }

        view.dismissProgress();
        ((AlertsSavedView)view).showAlertsSaved();
    }
}
