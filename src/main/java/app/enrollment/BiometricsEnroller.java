/*
 * Declares the passcode enrollment call and its callback, which adds a token-carrying success
 * method to the onRequestFailed and onServiceError it inherits from ApiCallback.
 */
package app.enrollment;

import app.api.ApiCallback;

public interface BiometricsEnroller {

    void enrollBiometrics(final String challengeKey, final String passcode, final String deviceIdentifier, final String deviceType, BiometricsEnrollCallback callback);

    interface BiometricsEnrollCallback extends ApiCallback {
        void onBiometricsEnrolled(String rememberMeToken);
    }

}
