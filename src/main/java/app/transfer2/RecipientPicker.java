/*
 * Contract for picking recipients. The presenter loads contacts, decides whether a selected
 * contact may be added under the request mode, and updates a counter text view. The view receives
 * contacts, single additions, errors, loading changes and a close request.
 */
package app.transfer2;

import android.widget.TextView;

import app.payment.RequestMode;
import app.payments.Contact;

import java.util.List;

import app.bank.data.ServiceError;

public interface RecipientPicker {
    void onDetach();

    void showCounter(TextView counterText, int count);

    void loadRecipients();

    void onRecipientSelected(Contact contact, RequestMode requestMode);

    interface RecipientPickerView {
        void onSuccess(List<Contact> contacts);

        void addRecipient(Contact contact);

        void closeScreen();

        void showErrorDialog(String errorTitle, String errorMessage);

        void setCounter(TextView counterText, int count);

        void showLoading();

        void hideLoading();

        void showError(ServiceError error);
    }
}
