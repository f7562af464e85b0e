package app.crypto3;

/**
 * the foundation class for the runtime exceptions thrown by the cipher classes.
 */
public class CipherRuntimeException extends RuntimeException {
    /**
     * Unchecked root of the cipher errors; it takes a message only, with no cause.
     */
    public CipherRuntimeException(String message) {
        super(message);
    }
}
