/*
 * Submits delivery contacts for one-time passcodes on a background thread through the session's
 * auth manager. Depending on the addAll flag, it either sends the whole list or only marks MFA as
 * verified. The result, or null after a logged exception, goes to the listener's
 * onContactsSubmitted.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.AuthManager;
import app.bank.data.DeliveryMethod;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import java.util.ArrayList;
import listeners.ContactsListener;

public class RsaAddContactsTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final ArrayList<DeliveryMethod> contacts;
    private final ContactsListener presenter;
    private final boolean addAll;

    public RsaAddContactsTask(ContactsListener presenter, ArrayList<DeliveryMethod> contacts, boolean addAll) {
        this.presenter = presenter;
        this.contacts = contacts;
        this.addAll = addAll;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        DefaultingJsonObject result = null;
        try {
            AuthManager authManager = AppSession.getInstance().getAuthManager();
            // When addAll is true, the full contacts list goes to setUpOtpContacts. When it is
            // false, contacts is ignored and markMfaVerified is called without arguments.
            result = addAll ? authManager.setUpOtpContacts(contacts) : authManager.markMfaVerified();
        } catch (Exception e) {
            Logger.error("RSAAddContactTask", e.getMessage(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.presenter.onContactsSubmitted(result);
    }
}
