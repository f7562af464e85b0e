/*
 * Display operations for the confirmation screen: empty and no-recipient states, recipient
 * questions with a count, progress, errors, two confirmation values, cancel and success.
 */
package app.transfer2;

import java.util.ArrayList;

import app.banking.model.Question2;

import app.bank.data.ServiceError;

public interface ConfirmView {

    void showEmpty();

    void showNoRecipients();

    void showRecipients(ArrayList<Question2> questions);

    void showCount(int count);

    void showError(ServiceError error);

    void showProgress();

    void hideProgress();

    void showConfirmDetails(String auth1, String  auth2);

    void cancel();

    void showSuccess();
}
