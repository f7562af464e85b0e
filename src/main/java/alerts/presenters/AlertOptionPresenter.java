/*
 * Sends the chosen option to a PhoneVerificationService as a phone edit and shows progress until
 * the callback reports saved, a service error or a generic error. Each of those outcomes dismisses
 * progress before showing its result.
 */
package alerts.presenters;

import alerts.PhoneContactEditor;
import alerts.PhoneVerificationService;

import app.bank.data.ServiceError;

/**
 * Handles business logic for Alert options
 */
public class AlertOptionPresenter implements PhoneContactEditor.PhoneEditCallback {
    private final AlertOptionView view;
    private final PhoneContactEditor store;

    public AlertOptionPresenter(AlertOptionView view) {
        this.view = view;
        this.store = new PhoneVerificationService();
    }

    @Override
    public void onPhoneSaved(String option) {
        view.dismissProgress();
        view.showOptionSaved(option);
    }

    /**
     * The presenter passes itself, so the store's answer comes back to onPhoneSaved or one of the
     * error methods.
     */
    public void select(String option) {
        view.showProgressDialog();
        store.editPhone(option, this);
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
}
