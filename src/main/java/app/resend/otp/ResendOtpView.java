/*
 * View callbacks for the code flow: a sent result with an attempt count, error displays, and
 * confirmation, settings and blocked-access dialogs.
 */
package app.resend.otp;

import app.loading.BaseView;

public interface ResendOtpView extends BaseView {

    void onOtpSent(Integer allowedAttempts);

    void showOtpError();

    void showPhoneError();

    void showCancelConfirmation();

    void openPhoneSettings();

    void showAccessBlockedDialog();
}
