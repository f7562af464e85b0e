/*
 * Carries a message, and optionally a cause, and passes both on to CryptoException.
 */
package app.crypto3;

public class CipherException extends CryptoException {

    public CipherException(String message) {
        super(message);
    }

    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
