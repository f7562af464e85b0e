package app.flow;

import app.mvp.MvpView;

import app.bank.data.ServiceError;

/**
 * Contract for the screen that reports an error by first unenrolling the device.
 */
public interface ErrorView {

    void showError(String code);

    interface ErrorViewActions extends MvpView {

        /**
         * Shows the error message
         * @param error the error model returned from service
         */
        void showErrorDialog(ServiceError error);

        void finishScreen();
    }
}
