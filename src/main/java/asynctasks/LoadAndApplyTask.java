/*
 * Fetches payment limits on a background thread and hands them, with the hold flag from
 * construction, to BillPayManager.handlePaymentLimits on the UI thread. Failures in both phases
 * are logged and not rethrown.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class LoadAndApplyTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final BillPayManager service;
    /**
     * Not used in the request itself; it is only forwarded to the handler so one task type serves
     * both cases.
     */
    private final boolean isHold;

    public LoadAndApplyTask(BillPayManager service, boolean isHold) {
        this.service = service;
        this.isHold = isHold;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        DefaultingJsonObject result = null;
        try {
            // If this throws, the exception is logged and the handler still runs, receiving null.
            result = this.service.requestPaymentLimits();
        } catch (Exception ex) {
            Logger.error("Exception: ", ex.toString(), ex);
        }
        return result;
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        // Wrapping the handler keeps an exception from escaping onPostExecute on the UI thread; it
        // is logged instead.
        try {
            this.service.handlePaymentLimits(result, this.isHold);
        } catch (Exception ex) {
            Logger.error("Exception", ex.getMessage(), ex);
        }
    }
}
