/*
 * Calls BankingConnection.deleteContactToeken with a POPContacts object on a background thread. It
 * reports the JSON response to POPManager.deletePopMoneycontactTokenDone on the main thread. An
 * exception is logged, and null is reported instead.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.POPContacts;

public class PopMoneyDeleteContactsTokenTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private POPManager popManager;
    private BankingConnection bankingConnection;
    private POPContacts popContacts;

    public PopMoneyDeleteContactsTokenTask(BankingConnection bankingConnection, POPManager popManager, POPContacts popContacts) {
        this.popManager = popManager;
        this.bankingConnection = bankingConnection;
        // The whole contacts object is passed to the connection, not a single id as in
        // PopMoneyDeleteContactTask.
        this.popContacts = popContacts;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            result = bankingConnection.deleteContactToeken(popContacts);
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject result) {
        // Runs on the main thread and forwards the result even when it is null.
        popManager.deletePopMoneycontactTokenDone(result);
    }
}
