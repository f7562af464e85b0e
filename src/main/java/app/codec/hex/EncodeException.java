/*
 * Unchecked exception that Hex.encode throws, keeping the underlying failure as its cause.
 */
package app.codec.hex;

public class EncodeException extends IllegalStateException {
    private Throwable cause;

    EncodeException(String msg, Throwable cause)
    {
        super(msg);

        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return this.cause;
    }
}
