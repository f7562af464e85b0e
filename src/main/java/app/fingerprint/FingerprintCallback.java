package app.fingerprint;

import app.auth.AuthCallback;
import app.biometric.BiometricAuthenticator.BiometricCancelReason;
import app.biometric.BiometricAuthenticator.BiometricError;

/**
 * FingerprintAuthenticator passes retriesLeft as 0 for OS lockout errors and 1 for every other
 * error.
 */
public interface FingerprintCallback extends AuthCallback {
    /**
     * Called when biometric authentication has been stopped.
     *
     * @param reason cancel reason
     */
    void onStopped(BiometricCancelReason reason);

    /**
     * Called when biometric authentication encountered an error.
     *
     * @param error       error occurred
     * @param retriesLeft number of retries left
     */
    void onError(BiometricError error, int retriesLeft);
}
