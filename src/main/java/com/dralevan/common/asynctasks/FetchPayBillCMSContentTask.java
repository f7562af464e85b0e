/*
 * Downloads bill-pay CMS content on a background thread, then passes it on the UI thread to the
 * help-and-FAQ memory manager, together with the content ID chosen at construction.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.HelpAndFAQMemoryManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchPayBillCMSContentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;

    private HelpAndFAQMemoryManager mCMSManager;

    /**
     * The ID is not part of the request; it goes only to populatePayBillContentResponse, so the
     * same content is fetched for every ID.
     */
    private int requestedContentId;

    public FetchPayBillCMSContentTask(BankingConnection connection, HelpAndFAQMemoryManager helpAndFAQMemoryManager,
                                      int requestedContentId) {
        mConnection = connection;
        mCMSManager = helpAndFAQMemoryManager;
        this.requestedContentId = requestedContentId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = mConnection.retrievePayBillCMSContent();
        } catch (Exception e) {
            Log.e("Exception: ", e.toString(), e);
        }
        return result;
    }

    protected void onPostExecute(NullCheckingJSONObject response) {
        mCMSManager.populatePayBillContentResponse(response, requestedContentId);
    }
}
