/*
 * Reports biometrics as unsupported and not enrolled. Every key, authentication and encryption
 * operation throws UnsupportedOperationException, so callers must check isSupported or
 * hasEnrolledBiometrics first.
 */
package app.biometric;

import app.biometric.callback.BiometricCallback;
import app.crypto.CryptoManager;

/**
 * A biometric authenticator that does nothing and has all operations unsupported.
 */
public class UnsupportedBiometricAuthenticator extends BiometricAuthenticatorBase {

    public UnsupportedBiometricAuthenticator() {
        // The context stays null, and no method here reads it.
        super(null);
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean hasEnrolledBiometrics() {
        return false;
    }

    @Override
    public void fetchKey(String slotName, CryptoManager.CryptoOperationListener listener, boolean useCrypto, boolean confirm) {
        throw new UnsupportedOperationException("Should not get here");
    }

    @Override
    protected void authenticateWithDecryption(String slotName, byte[] data, BiometricCallback callback) {
        throw new UnsupportedOperationException("Should not get here");
    }

    @Override
    protected String encrypt(String slotName, byte[] data) {
        // The inherited signAndSend calls this and catches the exception. On that path the
        // listener therefore receives error code 65535 instead of a thrown exception.
        throw new UnsupportedOperationException("Should not get here");
    }

    @Override
    protected void authenticateWithSignature(String slotName, byte[] data, BiometricCallback callback) {
        throw new UnsupportedOperationException("Should not get here");
    }
}
