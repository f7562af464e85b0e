/*
 * Logging contract with one method per severity, plus debug, error and warn variants that also
 * carry a Throwable cause.
 */
package app.logging3;

public interface Logger {
    void debug(CharSequence message);
    void debugWithCause(CharSequence message, Throwable cause);

    void verbose(CharSequence message);
    void error(CharSequence message);
    void errorWithCause(CharSequence message, Throwable cause);
    void info(CharSequence message);
    void warn(CharSequence message);
    void warnWithCause(CharSequence message, Throwable cause);
}
