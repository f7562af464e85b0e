/*
 * Creates a password with a hint on a background thread, using the auth manager held by the
 * AppSession singleton. The response goes to the callback on the UI thread, and it is null
 * whenever the call threw.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.AppSession;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import callbacks.ChangePasswordCallback;

public class CreatePasswordTask extends AsyncTask<String, Void, DefaultingJsonObject> {

    private final ChangePasswordCallback callback;

    public CreatePasswordTask(ChangePasswordCallback presenter) {
        this.callback = presenter;
    }

    @Override
    protected DefaultingJsonObject doInBackground(String... params) {
        // The caller must pass at least two strings to execute, the password and then the hint.
        // These reads sit outside the try, so a shorter array throws here rather than being
        // logged.
        String password = params[0];
        String hint = params[1];
        DefaultingJsonObject result = null;
        try {
            result = AppSession.getInstance().getAuthManager().createPassword(password, hint);
        } catch (Exception e) {
            // Any failure is logged and null is returned, so onPasswordChangeResult must handle null.
            Logger.error("CreatePasswordTask", e.getMessage(), e);
            Logger.error("CreatePasswordTask", e.getMessage(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject acctDef) {
        this.callback.onPasswordChangeResult(acctDef);
    }
}
