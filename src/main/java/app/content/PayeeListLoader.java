/*
 * Declares a trigger to load contacts and a callback that receives the list or an error.
 */
package app.content;

import java.util.List;

import app.payments.Contact;

public interface PayeeListLoader {
    interface LoadCallback {
        void onSuccess(List<Contact> contacts);
        void onError(Throwable error);
    }
    void load();
}
