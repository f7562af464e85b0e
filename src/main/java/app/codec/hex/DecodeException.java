/*
 * Unchecked exception that Hex.decode throws, keeping the underlying failure as its cause.
 */
package app.codec.hex;

public class DecodeException extends IllegalStateException {
    private Throwable cause;

    DecodeException(String msg, Throwable cause)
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
