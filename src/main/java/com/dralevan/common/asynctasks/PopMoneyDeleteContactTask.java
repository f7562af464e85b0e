/*
 * Deletes one Popmoney contact, identified by its id, through BankingConnection on a background
 * thread. It passes the JSON response to POPManager.deletePopMoneycontact on the main thread. If
 * the request throws, the exception is logged and null is passed instead.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopMoneyDeleteContactTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private String popContactId;
    private POPManager popManager;
    private BankingConnection bankingConnection;

    public PopMoneyDeleteContactTask(BankingConnection bankingConnection, POPManager popManager, String popContactId) {
        this.popManager = popManager;
        this.bankingConnection = bankingConnection;
        // Sent to deleteContact as given. Nothing here checks it for null or empty.
        this.popContactId = popContactId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = bankingConnection.deleteContact(popContactId);
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject result) {
        // Called with null when the request threw.
        popManager.deletePopMoneycontact(result);
    }
}
