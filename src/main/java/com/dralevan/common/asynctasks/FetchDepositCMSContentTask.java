/*
 * Downloads deposit CMS content on a background thread and hands it to the help-and-FAQ memory
 * manager on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.HelpAndFAQMemoryManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchDepositCMSContentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    /**
     * This manager is the only consumer of the task's result.
     */
    private HelpAndFAQMemoryManager mCMSManager;

    public FetchDepositCMSContentTask(BankingConnection connection, HelpAndFAQMemoryManager cmsManager) {
        mConnection = connection;
        mCMSManager = cmsManager;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrieveDepositCMSContent();
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }
        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mCMSManager.populateDepositCMSContentResponse(response);
    }
}
