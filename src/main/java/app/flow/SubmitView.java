package app.flow;

import app.mvp.MvpView;

import app.bank.data.ServiceError;

/**
 * Contract for submitting a passcode pair with the device id.
 */
public interface SubmitView {

    void submit(String passcode, String confirmPasscode, String deviceId);

    interface SubmitViewActions extends MvpView {

        void showFieldError(String string);

        /**
         * Shows error dialog
         * @param error the error model
         */
        void showSubmitError(ServiceError error);
    }
}
