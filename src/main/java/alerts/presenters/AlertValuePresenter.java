/*
 * Saves the value given to setValue as an email through an EmailContactPresenter. Progress is
 * shown from the call until the email callback answers with the saved email or an error.
 */
package alerts.presenters;

import alerts.EmailContactEditor;
import alerts.EmailContactPresenter;

import app.bank.data.ServiceError;

public class AlertValuePresenter implements AlertValueContract,
        EmailContactEditor.EmailEditCallback {
    private final ValueSavedView view;
    private final EmailContactEditor store;

    public AlertValuePresenter(ValueSavedView view) {
        this.view = view;
        this.store = new EmailContactPresenter();
    }

    @Override
    public void setValue(String email) {
        // Progress is shown before the request because all three callbacks dismiss it, whichever
        // one answers.
        view.showProgressDialog();
        store.editEmail(email, this);
    }

    @Override
    public void onError(ServiceError error) {
        view.dismissProgress();
        view.showError(error);
    }

    @Override
    public void onGenericError() {
        view.dismissProgress();
        view.showError(ServiceError.apologyError());
    }

    @Override
    public void onEmailSaved(String email) {
        view.dismissProgress();
        view.showValueSaved(email);
    }
}
