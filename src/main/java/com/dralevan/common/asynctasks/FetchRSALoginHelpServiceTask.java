/*
 * Fetches login-help content on a background thread and hands it to the help-and-FAQ memory
 * manager on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.HelpAndFAQMemoryManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchRSALoginHelpServiceTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    /**
     * This manager receives the reply even when the fetch failed.
     */
    private HelpAndFAQMemoryManager mHelpAndFAQMemoryManager;

    public FetchRSALoginHelpServiceTask(BankingConnection connection,
                                        HelpAndFAQMemoryManager helpAndFAQMemoryManager) {
        mConnection = connection;
        mHelpAndFAQMemoryManager = helpAndFAQMemoryManager;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrieveRSALoginHelpContent();
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }
        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mHelpAndFAQMemoryManager.populateRSALoginHelpServiceResponse(response);
    }
}
