/*
 * Fetches transfer-funds CMS content on a background thread. On the main thread it passes the JSON
 * result to HelpAndFAQMemoryManager, together with the content id given at construction.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.HelpAndFAQMemoryManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchTranserFundsCMSContentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;
    private HelpAndFAQMemoryManager helpAndFAQMemoryManager;
    /**
     * Not sent with the request. It is only passed through to
     * populateTransferFundsCMSContentResponse alongside the result.
     */
    private int requestedContentId;

    public FetchTranserFundsCMSContentTask(BankingConnection connection, HelpAndFAQMemoryManager cmsManager, int contentId) {
        this.mConnection = connection;
        this.helpAndFAQMemoryManager = cmsManager;
        this.requestedContentId = contentId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrieveTransferFundsCMSContent();
        } catch (Exception exception) {
            // The exception is logged with its stack trace. The manager then receives null.
            Log.e("Exception: ", exception.toString(), exception);
        }
        return result;
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject result) {
        // Called even when result is null.
        helpAndFAQMemoryManager.populateTransferFundsCMSContentResponse(result, requestedContentId);
    }

}
