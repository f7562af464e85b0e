/*
 * Downloads the CMS content for the money-sending feature on a background thread and hands it to
 * the help-and-FAQ memory manager on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.HelpAndFAQMemoryManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchPopMoneyCMSContentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    /**
     * This manager receives the reply even when the fetch failed.
     */
    private HelpAndFAQMemoryManager mCMSManager;

    public FetchPopMoneyCMSContentTask(BankingConnection connection, HelpAndFAQMemoryManager helpAndFAQMemoryManager) {
        mConnection = connection;
        mCMSManager = helpAndFAQMemoryManager;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrievePopMoneyCMSContent();
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }
        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mCMSManager.populatePopMoneyCMSContentResponse(response);
    }
}
