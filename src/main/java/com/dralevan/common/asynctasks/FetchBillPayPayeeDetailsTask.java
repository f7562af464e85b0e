/*
 * Loads the details of one payee, chosen by the ID given at construction, on a background thread,
 * then passes the raw reply to the bill-pay manager's populatePayeeDetails on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchBillPayPayeeDetailsTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private BillPayManager mBillPayManager;
    /**
     * The ID is fixed for the life of the task, so fetching another payee needs a new task.
     */
    private String payeeId;

    public FetchBillPayPayeeDetailsTask(BankingConnection connection, BillPayManager billPayManager, String payeeId) {
        mConnection = connection;
        mBillPayManager = billPayManager;
        this.payeeId = payeeId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... arg0) {
        return mConnection.retrievePayeeDetails(payeeId);
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mBillPayManager.populatePayeeDetails(response);
    }

}
