package app.biometric.callback;

import app.biometric.BiometricAuthenticator;
import app.crypto.auth.CryptoAuthenticator;

/**
 * The outcome of one biometric authentication: the result of the crypto operation it unlocked, a
 * failed attempt (not the end), a cancellation, or an error.
 */
public interface BiometricCallback {

    void onSuccess(String result, CryptoAuthenticator.AuthenticationResult originalResult);

    void onFailure(int attempt);

    void onCancelled(BiometricAuthenticator.BiometricCancelReason reason);

    void onError(BiometricAuthenticator.BiometricError error, int attempt);
}
