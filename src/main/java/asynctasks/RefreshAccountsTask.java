/*
 * Calls loadScheduledPayments(false) and then fetches bill pay accounts, both on a background
 * thread. Only the accounts response reaches handleDepositAccounts on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class RefreshAccountsTask  extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final BillPayManager service;

    public RefreshAccountsTask(BillPayManager service) {
        this.service = service;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        // Runs to completion before the accounts fetch, and its return value is discarded.
        this.service.loadScheduledPayments(false);
        return this.service.fetchBillPayAccounts();
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.service.handleDepositAccounts(result);
    }
}
