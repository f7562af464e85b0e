package app.resend.otp;

import app.base.BasePresenter;

/**
 * Presenter operations that ViewAttacher assigns to the fragment's presenter field: sending the
 * one-time code to the chosen phone and the cancel, phone-settings and access-blocked steps of the
 * identity check (ZelleTwoFactorPresenter, used by ZelleTwoFactorFragment and ResendOtpFragment).
 */
public interface ResendOtpPresenter extends BasePresenter {

    void sendOtp(String fromAccountId, String paymentSpeed, String referenceId, String phoneTokenId,
                 String type, String otp);

    void onCancel();

    void onPhoneSettings();

    void onAccessBlocked();

    void onCancelConfirmation();
}
