/*
 * Loads either the payee list or the e-bill list on a background thread. A flag set at
 * construction picks which one. The response and that flag are handed to
 * BillPayManager.handleListResponse on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class SelectAccountListTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final BillPayManager service;
    private final boolean isRecipient;

    public SelectAccountListTask(BillPayManager service, boolean isRecipient) {
        this.service = service;
        this.isRecipient = isRecipient;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        return this.isRecipient ? this.service.requestPayees() : this.service.requestEbills();
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        // The same flag is passed on, so the handler can tell a payee list from an e-bill list.
        this.service.handleListResponse(result, this.isRecipient);
    }
}
