/*
 * Fetches Popmoney data for the signed-in user on a background thread and hands the response to
 * POPManager on the main thread. Each run, the helper first looks up the AuthenticationManager
 * through the AppManager singleton. It calls getPopData with the user's CIF only when the POP
 * manager, the auth manager, the username and the CIF are all non-null. Otherwise nothing is sent
 * and null is delivered.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.AuthenticationManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIResponse;

public class FetchScheduledPopmoneyTask extends AsyncTask<Void, Void, APIResponse> {

    private POPManager mPopManager;
    /**
     * Set by the helper on every run, not by the constructor. It stays null if the AppManager
     * lookup throws.
     */
    private AuthenticationManager mAuthenticationManager = null;

    public FetchScheduledPopmoneyTask(POPManager popManager) {
        mPopManager = popManager;
    }

    @Override
    protected APIResponse doInBackground(Void... params) {
        APIResponse result = null;
        try {
            result = helperPopupHistoryAndScheduled();
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(APIResponse result) {
        // Receives null when the request was skipped or threw.
        mPopManager.updateScheduledPopActicity(result);
    }

    //fetch pop transactions list
    private APIResponse helperPopupHistoryAndScheduled() {
        Log.v("ACT:", "ActivityService : helperPopupHistoryAndScheduled() START");
        APIResponse result = null;
        try {
            AppManager controller = AppManager
                    .getInstance();

            mAuthenticationManager = controller.getAuthManager();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPopManager != null && mAuthenticationManager != null && mAuthenticationManager.getUsername() != null && mAuthenticationManager.getUsername().getCif() != null) {
            Log.v("ACT:", "Going to fetch pop transactions");
            // getUsername() is called again here. The check above has only tested earlier calls
            // for null.
            result = mPopManager.getPopData(mAuthenticationManager.getUsername().getCif());
        } else {
            Log.v("ACT:", "Pop manager / Authentication manager / Cif is null, request is NOT sent, debug it");
        }

        Log.v("ACT:", "ActivityService : helperPopupHistoryAndScheduled() START");
        return result;
    }
}
