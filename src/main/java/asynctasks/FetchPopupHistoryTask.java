/*
 * Loads Popmoney data on a background thread in two dependent steps: first the accounts, then the
 * transaction data. The second step runs only if the first succeeded and the stored user has a
 * CIF. The response of the last request made is delivered to the manager's notifyListener on the
 * UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.auth3.PopManager;
import app.injection2.UserInfoStore;
import com.dralevan.common.objects.ApiResponse;

public class FetchPopupHistoryTask extends AsyncTask<Void, Void, ApiResponse> {

    private final PopManager service;

    public FetchPopupHistoryTask(PopManager service) {
        this.service = service;
    }

    /**
     * Returns the accounts response when that request fails or the CIF is empty, and the
     * getPopData response when both checks pass. An earlier success is replaced by the later
     * result.
     */
    private ApiResponse loadPopupHistory() {
        Logger.debug("ACT:", "ActivityService : helperPopupHistoryAndScheduled() START");
        ApiResponse result = null;

        if (service != null) {
            result = service.getPopMoneyAccounts();

            // Accounts request is successful, so go with other two requests
            if (result != null && result.getError() == null) {

                // The CIF is read from the UserInfoStore singleton, not from the manager, so it
                // must be set before this task runs.
                if (!StringUtils.isNullOrEmpty(UserInfoStore.INSTANCE.getUserInfo().getCif())) {

                    Logger.debug("ACT:", "Going to fetch pop transactions");
                    result = service.getPopData();

                } else {
                    Logger.debug("ACT:", "Pop manager / Authentication manager / Cif is null, request is NOT sent, debug it");
                }

            } else {
                Logger.debug("ACT:", "POP accounts fetch FAILED, So NOT going for transactions" + result.getError().getMessage());
            }

        } else {
            Logger.debug("ACT:", "Pop manager / Authentication manager , request is NOT sent, debug it");
        }

        Logger.debug("ACT:", "ActivityService : helperPopupHistoryAndScheduled() START");
        return result;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // Any exception from either request is logged at debug level, and null is then delivered
        // to the listener.
        ApiResponse result = null;
        try {
            result = loadPopupHistory();
        } catch (Exception ex) {
            Logger.debug("Exception: ", ex.toString());
        }

        return result;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        this.service.notifyListener(result);
    }

}
