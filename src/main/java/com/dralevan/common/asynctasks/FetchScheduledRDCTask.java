/*
 * Fetches RDC accounts and then RDC transactions on a background thread, and delivers the last
 * response to RDCManager on the main thread. Transactions are requested only after an accounts
 * response that is non-null and has no error.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.managers.RDCManager;
import com.dralevan.common.objects.APIResponse;

public class FetchScheduledRDCTask extends AsyncTask<Void, Void, APIResponse> {

    private RDCManager mRdcManager;

    public FetchScheduledRDCTask(RDCManager rdcManager) {
        mRdcManager = rdcManager;
    }

    @Override
    protected APIResponse doInBackground(Void... params) {
        APIResponse result = null;
        try {
            result = helperRdcHistory();
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        // Null if the helper threw. onPostExecute forwards it unchanged.
        return result;
    }

    @Override
    protected void onPostExecute(APIResponse result) {
        mRdcManager.updateScheduledRDCActicity(result);
    }

    //fetch rdc accounts list, then rdc transactions
    private APIResponse helperRdcHistory() {
        Log.v("ACT:", "FetchScheduledRDCTask : helperRdcHistory() START");
        APIResponse result = null;
        if (mRdcManager != null) {
            Log.v("ACT:", "Going to fetch RDC accounts");
            result = mRdcManager.retrieveRDCAccounts();
            // When this check fails, the accounts response itself, with its error, is what reaches
            // updateScheduledRDCActicity.
            if (result != null && result.getError() == null) {
                Log.v("ACT:", "RDC accounts fetch successfully, So going for transactions");
                result = mRdcManager.retrieveRDCTransactions("", "", "");
            } else {
                Log.v("ACT:", "RDC accounts fetch FAILED, So NOT going for transactions");
            }
        } else {
            Log.v("ACT:", "RDC manager is null, Request NOT sent, debug it.");
        }
        Log.v("ACT:", "FetchScheduledRDCTask : helperRdcHistory() END");
        // Null when the manager is null. Otherwise it is the accounts response on failure, or the
        // transactions response.
        return result;
    }
}
