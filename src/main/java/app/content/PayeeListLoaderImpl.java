/*
 * Loads contacts by subscribing this object, as an ErrorCallback, through the session's manager.
 * The result or error is then forwarded to the optional LoadCallback. On success it also builds a
 * list without deleted entries and sorts that list by display name, ignoring case and surrounding
 * whitespace.
 */
package app.content;

import com.dralevan.MobileBanking.rtp.AmountParser;

import com.dralevan.MobileBanking.rtp.DeletedTokensKt;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import api2.ErrorCallback;

import app.auth3.AppSession;

import app.payments.Contact;

public class PayeeListLoaderImpl implements PayeeListLoader, ErrorCallback<List<Contact>> {
    private final PayeeListLoader.LoadCallback callback;

    public PayeeListLoaderImpl(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void load() {
        // Passing this object to subscribe routes the outcome to the onSuccess and onError methods
        // below.
        AppSession.getInstance().getBillManager()
                .subscribe(this);
    }

    @Override
    public void onSuccess(List<Contact> contacts) {
        List<Contact> contactsDistinct = DeletedTokensKt.removeDeleted(contacts);
        Collections.sort(contactsDistinct, new PayeeListLoaderImpl.NameComparator());

        // A null callback is allowed, and the result is then dropped.
        if (callback != null) {
            callback.onSuccess(contacts);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    private class NameComparator implements Comparator<Contact> {
        @Override
        public int compare(Contact o1, Contact o2) {
            String display1 = AmountParser.formatSenderName(o1);
            String display2 = AmountParser.formatSenderName(o2);
            // Both names are lower-cased with Locale.US and trimmed before comparing. For example,
            // "Alice" and " bob " compare as "alice" and "bob", so Alice sorts first, and the
            // device locale cannot change the order.
            return display1.toLowerCase(Locale.US).trim().compareTo(display2.toLowerCase(Locale.US).trim());
        }
    }
}
