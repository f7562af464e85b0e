/*
 * Fetches bill-pay payment limits on a background thread and passes them to the bill-pay manager
 * on the UI thread, with both steps wrapped in catch-all handlers.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchBillPayPaymentLimits extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private BillPayManager mBillPayManager;

    public FetchBillPayPaymentLimits(BankingConnection connection, BillPayManager billPayManager) {
        mConnection = connection;
        mBillPayManager = billPayManager;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrievePaymentlimits();
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }
        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        try {
            mBillPayManager.populatePaymentLimits(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
