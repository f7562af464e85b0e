/*
 * Requests the details for one payee id on a background thread through
 * BillPayManager.requestPayeeDetails. The returned object goes to the same manager's
 * handleEbillDetails on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class FetchByIdTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final BillPayManager service;
    private final String payeeId;

    public FetchByIdTask(BillPayManager service, String recipientId) {
        this.service = service;
        this.payeeId = recipientId;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        return service.requestPayeeDetails(payeeId);
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.service.handleEbillDetails(result);
    }
}
