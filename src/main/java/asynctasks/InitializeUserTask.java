/*
 * Reads email info from the session's bill manager on a background thread and wraps it in an
 * ApiResponse. The listener receives it through onAccountsLoaded on the UI thread. The response
 * field holds the value between the background and UI phases.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.PopManager;
import com.dralevan.common.objects.ApiResponse;
import listeners.AccountsListener;

public class InitializeUserTask extends AsyncTask<Void, Void, Void> {
    private final AccountsListener listener;
    private PopManager session = null;
    private ApiResponse response = null;

    public InitializeUserTask(AccountsListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // If getting the manager throws, the error is only logged, and the next line runs with
            // session still null.
            this.session = AppSession.getInstance().getBillManager();
        } catch (Exception e) {
            Logger.error("Exception", e.getMessage(), e);
        }
        // The true flag is passed unchanged to the ApiResponse constructor, and the email info is
        // its payload.
        this.response = new ApiResponse(this.session.getEmailInfo(), true);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.listener.onAccountsLoaded(response);
    }
}
