package app.auth;

import app.crypto.auth.CryptoAuthenticator;

/**
 * Result of a biometric authentication: the decrypted or signed challenge on success, the attempt
 * count on a failed attempt.
 */
public interface AuthCallback {

    void onSuccess(String result, CryptoAuthenticator.AuthenticationResult originalResult);

    void onFailure(int attempt);
}
