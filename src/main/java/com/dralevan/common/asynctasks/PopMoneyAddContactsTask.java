/*
 * Adds Popmoney contacts through BankingConnection on a background thread. It then passes the raw
 * JSON response to POPManager.addPopMoneycontacts on the main thread. An exception during the
 * request is logged, and null is passed on instead.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.POPContacts;

public class PopMoneyAddContactsTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {


    private POPContacts popContacts;
    private POPManager popManager;
    private BankingConnection bankingConnection;

    public PopMoneyAddContactsTask(BankingConnection bankingConnection, POPManager popManager, POPContacts popContacts) {
        this.popManager = popManager;
        this.bankingConnection = bankingConnection;
        // The contacts object is handed to the connection as given, with no copy or check here.
        this.popContacts = popContacts;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = bankingConnection.addPopMoneyContacts(popContacts);
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject result) {
        // Runs on the main thread and forwards the result without checking it, even when it is
        // null.
        popManager.addPopMoneycontacts(result);
    }
}
