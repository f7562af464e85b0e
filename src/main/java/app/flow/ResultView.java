/*
 * Contract for the result screen: the presenter side takes a validation token, and the view side
 * shows the enrollment response or a service error dialog.
 */
package app.flow;

import app.mvp.MvpView;

import app.bank.data.PasscodeEnrollmentResponse;
import app.bank.data.ServiceError;

public interface ResultView {

    void showError(String passcodeValidationToken);

    interface ResultViewActions extends MvpView {

        /**
         * Shows the response
         * @param response the response
         */
        void showResult(PasscodeEnrollmentResponse response);

        void showDialogError(ServiceError error);
    }
}
