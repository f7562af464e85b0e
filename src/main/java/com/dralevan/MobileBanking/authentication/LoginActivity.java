/*
 * Gives the login fragments a fixed set of call names and turns each one into a call on a
 * BaseActivity helper, so the activity itself keeps no login state. Progress calls go to
 * showProgress and hideProgress, and dialling goes to callSupport. Alerts end in showErrorMessage,
 * showSimpleAlert or the two-button showAlert. Every ServiceError path ends in showErrorMessage,
 * with the error's own title and message. The only setup is the layout inflated in onCreate.
 */
package com.dralevan.MobileBanking.authentication;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsManager;

import app.bank.data.ServiceError;
import app.oauth.TokenCache;
import app.oauth.TokenRepository;
import app.profile.data.ProfileLoader;
import app.rx.SchedulerTransformers;
import banking.BankingRepository;

/**
 * The older log-in host of this package. Its fragments (password, passcode, security code and
 * password reset steps) sit in the login_activity_login container and call back into it for the
 * progress dialog, alerts, dialling and the server's profile messages. Its fields are set from
 * outside through LoginActivityFieldSetters.
 */
public class LoginActivity extends BaseActivity {

    TokenCache sessionHelper;
    TokenRepository authRepository;
    BiometricsManager biometricManager;
    ProfileLoader sessionManager;
    BankingRepository bankingRepository;
    SchedulerTransformers schedulerProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments are placed in this layout's container, so it has to be set before any of
        // them is added.
        setContentView(R.layout.login_activity_login);
    }

    public void showProgressDialog(boolean cancellable) {
        showProgress(cancellable);
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    public void showAlert(String title, String message, Drawable icon, boolean showCallButton, Activity activity,
                          DialogInterface.OnClickListener buttonOkClickListener, String buttonCancelText) {
        showErrorMessage(title, message, icon, showCallButton, activity, buttonOkClickListener, buttonCancelText);
    }

    /**
     * showErrorMessage and showErrorAlert behave the same: both hand the error to the
     * three-argument showServiceError.
     */
    public void showErrorMessage(ServiceError error, Activity activity, DialogInterface.OnClickListener listener) {
        showServiceError(error, activity, listener);
    }

    public void showErrorAlert(ServiceError error, Activity activity, DialogInterface.OnClickListener listener) {
        showServiceError(error, activity, listener);
    }

    public void handleError(ServiceError error, Activity activity) {
        // Progress is hidden first, so the error alert is not left behind a running progress
        // dialog.
        hideProgress();
        showServiceError(error, activity, null);
    }

    public void showServiceError(ServiceError error) {
        // This activity becomes the host of the alert.
        showServiceError(error, this);
    }

    public void showServiceError(ServiceError error, Activity activity, DialogInterface.OnClickListener listener) {
        // The error's dismissible flag fills the show-call-button argument, so a dismissible error
        // gets the call button; no icon and no cancel text are passed.
        showErrorMessage(error.getTitle(), error.getMessage(), null, error.isDismissible(), activity, listener, null);
    }

    public void showMessageDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        // showMessageDialog and showInfoDialog both show the same single-button alert.
        showSimpleAlert(title, message, buttonText, listener);
    }

    public void showInfoDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        showSimpleAlert(title, message, buttonText, listener);
    }

    public void showConfirmDialog(String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {
        // The two-button alert from BaseActivity, with a separate listener for each button.
        showAlert(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    public void dialPhoneNumber(Activity activity, String phoneNumber) {
        callSupport(activity, phoneNumber);
    }

    /** The server's title and message for a profile that must be updated first (AUTHN_LOGIN_E204, E218). */
    public void onProfileUpdated(String title, String message) {
        // The OK button has no listener, so closing the alert does nothing further.
        showSimpleAlert(title, message, getString(R.string.ok), null);
    }
}
