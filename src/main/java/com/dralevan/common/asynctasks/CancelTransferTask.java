/*
 * Cancels one occurrence of a transfer on a background thread, then wraps the reply in an
 * APIResponse on the UI thread. When there is no error it marks the manager's cached transfer
 * accounts and transfer history as stale, and it always reports the result to the manager's
 * transfer listener.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class CancelTransferTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {
	private BankingConnection mConnection;
	private TransferManager mTransferManager;
	private String mTransferId;
	private String mOccurance;

	public CancelTransferTask(BankingConnection connection, TransferManager transferManager,
			String transferId, String occurance) {
		mConnection = connection;
		mTransferManager = transferManager;
		mTransferId = transferId;
		mOccurance = occurance;
	}

	@Override
	protected NullCheckingJSONObject doInBackground(Void... arg0) {
		return mConnection.cancelTransfer(mTransferId, mOccurance);
	}

	@Override
    protected void onPostExecute(NullCheckingJSONObject response) {
        APIResponse toReturn = new APIResponse(response);

        if (toReturn != null) {
            // Only a reply without an error invalidates the caches, so a failed cancel leaves
            // cached data untouched.
            if (toReturn.getError() == null) {
                mTransferManager.setTransferAccountsDirty(true);
                mTransferManager.setTransferHistoryDirty(true);
            }
        }

        // The listener hears about both success and failure, and only after the dirty flags are
        // set, so a refresh it starts sees them.
        mTransferManager.getTransferListener().canceledTransfer(toReturn);
    }
}
