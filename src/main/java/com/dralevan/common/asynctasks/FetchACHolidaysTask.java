/*
 * Fetches the holiday calendar through the banking connection on a background thread, then hands
 * the reply to the transfer manager on the UI thread to be stored under the ACHolidayList key.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchACHolidaysTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private TransferManager mTransferManager;

    public FetchACHolidaysTask(BankingConnection connection, TransferManager transferManager) {
        mConnection = connection;
        mTransferManager = transferManager;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... arg0) {
        return mConnection.receiveHolidays();
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mTransferManager.populateHolidays(response, "ACHolidayList");
    }

}
