/*
 * View contract for the quote screen: a loading state, an error string, the validation response, a
 * service-error dialog, and the base MvpView calls.
 */
package app.transfer2;

import app.mvp.MvpView;

import app.bank.data.ServiceError;
import app.banking.model.ValidationAttemptsResponse;

public interface InvoiceView extends MvpView {

    void showLoading();

    void showInvoiceError(String error);

    void showInvoice(ValidationAttemptsResponse quote);

    /** Shows the error in a dialog. */
    void showError(ServiceError error);
}
