/*
 * Unchecked exception that carries a message and an optional cause, so throwing code need not
 * declare it.
 */
package app.crypto;

public class CryptoException extends RuntimeException {
    public CryptoException(String msg) {
        super(msg);
    }

    public CryptoException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
