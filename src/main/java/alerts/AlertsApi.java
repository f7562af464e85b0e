/*
 * Contract for creating, editing and deleting a single alert, keyed by an int alert type and an
 * account guid or alert id. Results arrive through callbacks whose failure methods come from
 * ApiCallback.
 */
package alerts;

import app.alert.Alert;

import callbacks.ApiCallback;

public interface AlertsApi {

    public interface DeleteAlertCallback extends ApiCallback {
        void onAlertDeleted();
    }

    public interface AlertCallback extends ApiCallback {
        void onAlertCreated(int alertType, Alert alert);
        void onAlertEdited(int alertType, Alert alert);
    }

    void deleteAlert(int alertType, String alertId, DeleteAlertCallback deleteAlertCallback);

    void editAlert(int alertType, String alertId, String accountGuid, Alert alert, AlertCallback alertCallback);

    void createAlert(int alertType, String accountGuid, Alert alert, AlertCallback alertCallback);
}
