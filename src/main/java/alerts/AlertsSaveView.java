/*
 * Callback AutomaticAlertsPresenter invokes after automatic alerts are fetched and stored.
 */
package alerts;

import callbacks.ApiCallback;

public interface AlertsSaveView extends ApiCallback
{
    public void onAlertsSaved();
}
