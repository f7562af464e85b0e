/*
 * Deletes one delivery contact by id on a background thread through the session's auth manager. It
 * then reports back to the listener with both the contact and the server result.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.bank.data.DeliveryMethod;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import listeners.ContactsListener;

public class RsaRemoveContactTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final DeliveryMethod contact;
    private final ContactsListener presenter;

    public RsaRemoveContactTask(ContactsListener presenter, DeliveryMethod contact) {
        this.presenter = presenter;
        this.contact = contact;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        DefaultingJsonObject result = null;
        try {
            // Only the contact's id is sent, so the id must be set on the DeliveryMethod before
            // the task runs.
            result = AppSession.getInstance().getAuthManager().removeContact(this.contact.getId());
        } catch (Exception e) {
            Logger.error("RSARemoveContactTask", e.getMessage(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        // The contact is passed back with the result, so the listener knows which entry the call
        // concerned even when the result is null.
        this.presenter.onContactDeleted(this.contact, result);
    }
}
