/*
 * An unchecked exception, through CipherRuntimeException, that carries only a message.
 */
package app.crypto3;

public class InvalidCipherException extends CipherRuntimeException {

    public InvalidCipherException(String msg) {
        super(msg);
    }
}
