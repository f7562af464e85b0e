/*
 * Fetches the transfer account list and then all transfers on a background thread. On the main
 * thread it attaches the listener given at construction to TransferManager and passes it the last
 * response. The second request runs only when the first reports an OP status of 0.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.APIResponse;

public class FetchScheduledTransfersTask extends AsyncTask<Void, Void, APIResponse> {

    private TransferManager transferManager;
    /**
     * Kept until onPostExecute and only handed to the manager there, on the main thread.
     */
    private TransferManager.TransferManagerListener transferManagerListener;

    public FetchScheduledTransfersTask(TransferManager transferManager, TransferManager.TransferManagerListener transferManagerListener) {
        this.transferManager = transferManager;
        this.transferManagerListener = transferManagerListener;
    }

    @Override
    protected APIResponse doInBackground(Void... params) {
        APIResponse result = null;
        try {
            result = helperTransferHistor();
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(APIResponse result) {
        // The listener is attached immediately before the update call, so it is in place when that
        // call runs.
        transferManager.setTransferListener(transferManagerListener);
        transferManager.updateScheduledTransfersActicity(result);
    }

    //fetch transfer fund account list, then all transfers
    private APIResponse helperTransferHistor() {
        Log.v(":ACT", "FetchScheduledTransfersTask : helperTransferHistor() START");
        APIResponse result = null;
        if (transferManager != null) {
            result = transferManager.retrieveTransferAccountListSynchronous();
            // Success here is judged by getOPStatus() equal to 0, not by getError(). A null
            // response or any other status skips the transfers request, and the account-list
            // response is returned.
            if (result != null && result.getOPStatus() == 0) {
                Log.v(":ACT", "retrieveTransferAccountListSynchronous is successful");
                result = transferManager.retrieveAllTransfersForActivities("", "", "", "");
            } else {
                Log.v(":ACT", "retrieveTransferAccountListSynchronous is failed");
            }
        } else {
            Log.v(":ACT", "Transfer manager is null, Request NOT sent, debug it.");
        }
        Log.v(":ACT", "FetchScheduledTransfersTask : helperTransferHistor() END");
        return result;
    }

}
