/*
 * Loads the account list used for transfers on a background thread and passes it to
 * TransferManager on the main thread. The auth manager's isETFOut flag picks either the
 * internal-only list or the full list. A missing response is replaced by an empty object that
 * carries the network state, so the manager never receives null.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchTransferAccountsListTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;
    private TransferManager mTransferManager;

    public FetchTransferAccountsListTask(BankingConnection connection, TransferManager transferManager) {
        mConnection = connection;
        mTransferManager = transferManager;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... params) {
        NullCheckingJSONObject result = null;
        try {
            // AppManager, its auth manager and the flag are each checked in turn. If either object
            // is missing or the flag is false, the full account list is requested.
            if (AppManager.getInstance() != null && AppManager.getInstance().getAuthManager() != null && AppManager.getInstance().getAuthManager().isETFOut()) {
                result = mConnection.retrieveTransferInternalAccountsList();
            } else {
                result = mConnection.retrieveTransferAllAccountsList();
            }
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString(), exception);
        }
        return result;
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject result) {
        // A null result comes from an exception or a null return. It is swapped for an empty
        // object marked with the current network availability, so populateTransferAccountsList
        // always gets a non-null argument.
        if (result == null) {
            result = new NullCheckingJSONObject();
            result.setNetWorkAvailable(BankingConnection.isNetworkAvailable());
        }
        mTransferManager.populateTransferAccountsList(result);
    }

}
