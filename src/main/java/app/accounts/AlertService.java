/*
 * Contract for creating an account alert asynchronously and cancelling pending requests; results
 * arrive through AlertListener.
 */
package app.accounts;

import callbacks.ApiCallback;

public interface AlertService {

    interface AlertListener extends ApiCallback {
        void onAlertCreated();
    }

    void createAlert(String accountId, int alertType, String deliveryPreference, AlertListener listener);

    void cancel();
}
