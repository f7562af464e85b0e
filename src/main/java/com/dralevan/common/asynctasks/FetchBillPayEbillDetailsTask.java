/*
 * Loads the details of one e-bill, chosen by the ID given at construction, on a background thread,
 * then passes the raw reply to the bill-pay manager's populateEbillDetails on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchBillPayEbillDetailsTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private BillPayManager mBillPayManager;
    /**
     * The ID is fixed for the life of the task, so fetching another e-bill needs a new task.
     */
    private String ebillId;

    public FetchBillPayEbillDetailsTask(BankingConnection connection, BillPayManager billPayManager, String ebillId) {
        mConnection = connection;
        mBillPayManager = billPayManager;
        this.ebillId = ebillId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... arg0) {
        return mConnection.retrieveEbillDetails(ebillId);
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mBillPayManager.populateEbillDetails(response);
    }

}
