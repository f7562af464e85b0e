/*
 * Obtains the auth manager from the AppSession singleton inside the background call, so the
 * session must be set up before execute. The listener callback runs on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.bank.data.DeliveryMethod;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import listeners.ContactUpdateListener;

/**
 * Adds one delivery contact in the background. Errors are logged and onContactVerified receives null.
 */
public class RsaAddSingleContactTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    /**
     * This single contact is passed whole to addContact. RsaRemoveContactTask, by contrast, sends
     * only an id.
     */
    private final DeliveryMethod contact;
    private final ContactUpdateListener presenter;

    public RsaAddSingleContactTask(ContactUpdateListener presenter, DeliveryMethod contact) {
        this.presenter = presenter;
        this.contact = contact;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        DefaultingJsonObject result = null;
        try {
            result = AppSession.getInstance().getAuthManager().addContact(this.contact);
        } catch (Exception e) {
            Logger.error("RSAAddContactTask", e.getMessage(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.presenter.onContactVerified(result);
    }
}
