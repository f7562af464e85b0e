/*
 * Forwards the four submitted values to the biometrics enroller with itself as callback, showing
 * progress in the meantime. Every outcome hides progress first. Success passes the returned token
 * to showFieldError, a service error goes to a dialog, and a failed request shows the generic
 * error.
 */
package app.flow;

import app.auth3.AppSession;
import app.enrollment.BiometricsEnroller;

import app.bank.data.ServiceError;

public class FourFieldPresenter implements FourFieldView, BiometricsEnroller.BiometricsEnrollCallback {

    private static final String BIO_CODE = "PROFILE_UPDATE_VAL_E102";
    private final FourFieldViewActions view;
    private final BiometricsEnroller client;

    public FourFieldPresenter(FourFieldViewActions view, BiometricsEnroller client) {
        this.view = view;
        this.client = client;
    }

    @Override
    public void submit(String profileId, String passcode, String otp, String deviceId) {
        view.showProgress();
        client.enrollBiometrics(profileId, passcode, otp, deviceId, this);
    }

    @Override
    public void onBiometricsEnrolled(String rememberMeToken) {
        view.hideProgress();
        view.showFieldError(rememberMeToken);
    }

    @Override
    public void onServiceError(ServiceError error) {
        view.hideProgress();
        // An error whose code matches BIO_CODE, ignoring case, is swapped for the session's entry
        // for that code before display; getCode must not return null here.
        if (error.getCode().equalsIgnoreCase(BIO_CODE))
            error = AppSession.lookupError(BIO_CODE);
        view.showDialogError(error);
    }

    @Override
    public void onRequestFailed() {
        view.hideProgress();
        view.showGenericError();
    }
}
