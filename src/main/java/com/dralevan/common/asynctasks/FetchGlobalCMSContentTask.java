/*
 * Downloads global CMS content on a background thread, then passes it on the UI thread to the
 * help-and-FAQ memory manager, together with the content ID chosen at construction.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.HelpAndFAQMemoryManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchGlobalCMSContentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private HelpAndFAQMemoryManager mHelpAndFAQMemoryManager;

    /**
     * The ID is not sent with the request; it goes only to populateGlobalCMSContentResponse, so
     * the same global content is fetched whatever ID is asked for.
     */
    private int requestedContentId;

    public FetchGlobalCMSContentTask(BankingConnection connection,
                                     HelpAndFAQMemoryManager helpAndFAQMemoryManager, int requestedContentId) {
        mConnection = connection;
        mHelpAndFAQMemoryManager = helpAndFAQMemoryManager;
        this.requestedContentId = requestedContentId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;

        try {
            result = mConnection.retrieveGlobalCMSContent();
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }

        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mHelpAndFAQMemoryManager.populateGlobalCMSContentResponse(response, requestedContentId);
    }
}
