/*
 * Logger that discards everything: each method only converts the message with toString and ignores
 * any cause, so a null message still throws NullPointerException.
 */
package app.logging3;

/**
 * Default logger; it only turns each message into a string.
 */
public final class NoOpLogger implements Logger {
    @Override
    public void debug(CharSequence message) {
        message.toString();
    }

    @Override
    public void debugWithCause(CharSequence message, Throwable cause) {
        message.toString();
    }

    @Override
    public void verbose(CharSequence message) {
        message.toString();
    }

    @Override
    public void error(CharSequence message) {
        message.toString();
    }

    @Override
    public void errorWithCause(CharSequence message, Throwable cause) {
        message.toString();
    }

    @Override
    public void info(CharSequence message) {
        message.toString();
    }

    @Override
    public void warn(CharSequence message) {
        message.toString();
    }

    /**
     * The parameter named throwable is the message; the cause argument is never read.
     */
    @Override
    public void warnWithCause(CharSequence throwable, Throwable cause) {
        throwable.toString();
    }
}
