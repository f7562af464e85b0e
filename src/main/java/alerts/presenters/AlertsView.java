/*
 * Contract for presenters handling alert create, edit and delete, plus three nested view roles
 * that AlertActionPresenter casts its view to: saved confirmation, loading toggle and delete
 * confirmation.
 */
package alerts.presenters;

import app.alert.Alert;
import app.alert.AlertPreference;

import java.util.ArrayList;

import mvp.BaseView;

public interface AlertsView {
    void onAlertsLoaded(ArrayList<AlertPreference> preferences);

    void onAlertError(int alertType, String alertId);

    void editAlert(int alertType, String message, String accountId, Alert alert);

    void createAlert(int alertType, String accountId, Alert alert);

    interface AlertsSavedView extends BaseView {
        void showAlertsSaved();
    }

    interface AlertsLoadingView extends BaseView {

        void hideAlertsLoading();

        void showAlertsLoading();
    }

    interface ConfirmationView extends BaseView {
        void showConfirmation();
    }
}
