/*
 * Callback CustomAlertsPresenter invokes once custom alerts are fetched and stored.
 */
package alerts;

import callbacks.ApiCallback;

public interface CustomAlertsView extends ApiCallback
{
    public void onCustomAlertsSaved();
}
