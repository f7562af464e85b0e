/*
 * Contract between the four-field screen and its presenter: one submit call goes in, and field and
 * dialog errors come out.
 */
package app.flow;

import app.bank.data.ServiceError;
import app.mvp.MvpView;

public interface FourFieldView {

    void submit(String passcode, String repeatPasscode, String otp, String deviceId);

    interface FourFieldViewActions extends MvpView {

        void showFieldError(String string);

        void showDialogError(ServiceError error);
    }
}
