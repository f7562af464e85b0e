/*
 * Fetches the details for one e-bill id on a background thread through the manager's
 * requestEbillDetails. It then hands the returned object back to the same manager's
 * handleBillDetails on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class AccountLookupTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final BillPayManager service;
    private final String ebillId;

    public AccountLookupTask(BillPayManager service, String ebillId) {
        this.service = service;
        this.ebillId = ebillId;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        return service.requestEbillDetails(ebillId);
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.service.handleBillDetails(result);
    }
}
