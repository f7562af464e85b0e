/*
 * Unchecked exception that carries only a message and does not inherit from CryptoException.
 */
package app.crypto;

public class CryptoStateException extends RuntimeException {
    public CryptoStateException(String msg) {
        super(msg);
    }
}
