package app.crypto.auth;

/**
 * An authenticator that unlocks a key (biometrics, ...) before a crypto operation runs.
 */
public interface CryptoAuthenticator {

    /** Whether this device can authenticate this way at all. */
    boolean isSupported();

    /** What the platform gave back on a successful authentication, passed along with the result (may be null). */
    interface AuthenticationResult {
    }
}
