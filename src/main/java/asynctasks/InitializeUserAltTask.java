/*
 * Reads mobile info from the session's bill manager on a background thread and wraps it in an
 * ApiResponse. The listener receives it through onAccountsRefreshed on the UI thread. The response
 * field carries the value between the two thread phases.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.PopManager;
import com.dralevan.common.objects.ApiResponse;
import listeners.AccountsListener;

public class InitializeUserAltTask extends AsyncTask<Void, Void, Void> {
    private final AccountsListener listener;
    private PopManager session = null;
    private ApiResponse response = null;

    public InitializeUserAltTask(AccountsListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // A failure here is only logged, so session stays null going into the next step.
            this.session = AppSession.getInstance().getBillManager();
        } catch (Exception e) {
            Logger.error("Exception", e.getMessage(), e);
        }
        // AsyncTask runs onPostExecute only after this method returns, so the listener reads the
        // response set here.
        this.response = new ApiResponse(this.session.getMobileInfo(), true);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.listener.onAccountsRefreshed(response);
    }
}
