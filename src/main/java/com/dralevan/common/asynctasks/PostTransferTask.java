/*
 * Posts a transfer through BankingConnection on a worker thread and turns the JSON reply into an
 * APIResponse. On failure it also builds an APIError, and on success a PostTransfer. These go to
 * the TransferManager's listener if one is set.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.PostTransfer;
import com.dralevan.common.objects.TransferDetails;

public class PostTransferTask extends
   AsyncTask<Void, Void, NullCheckingJSONObject> {

	private BankingConnection mConnection;
	private TransferManager mTransferManager;
	private TransferDetails mTransferDetails;

	public PostTransferTask(BankingConnection connection,
			TransferManager transferManager, TransferDetails transferDetails) {
		
		this.mConnection = connection;
		this.mTransferManager = transferManager;
		this.mTransferDetails = transferDetails;
	}

	@Override
	protected NullCheckingJSONObject doInBackground(Void... args) {
		return mConnection.postTransfer(mTransferDetails);
	}

	@Override
	protected void onPostExecute(NullCheckingJSONObject response) {

		APIResponse toReturn = null;
		PostTransfer postTransfer = null;
		APIError apiError = null;

		// A null reply still gets an APIResponse from the no-argument constructor, so the status
		// checks below always have an object.
		if (response != null) {
			toReturn = new APIResponse(response);
		} else {
			toReturn = new APIResponse();
		}
		if (toReturn.getOPStatus() != 0) {
			String errorCode = null;
			String errorMsg = null;
			// Error code and message are read only when a reply exists; for a null reply the
			// APIError carries null for both.
			if (response != null) {
				errorCode = (String) response.get("errorCodes");
				errorMsg = (String) response.get("errorMsg");
			}

			apiError = new APIError(errorCode, errorMsg, null, false, true);
		}

		if (toReturn.getOPStatus() == 0) {
			// Only when opstatus is 0 are both transfer caches flagged dirty and the reply parsed
			// into a PostTransfer; otherwise postTransfer stays null.
			mTransferManager.setTransferAccountsDirty(true);
			mTransferManager.setTransferHistoryDirty(true);
			postTransfer = new PostTransfer(response);
		}
		// With no listener set, the result is dropped.
		if (mTransferManager.getTransferListener() != null) {
			mTransferManager.getTransferListener().postedTransfer(toReturn,
					postTransfer, apiError);
		}

	}
}
