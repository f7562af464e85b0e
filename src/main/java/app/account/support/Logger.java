/*
 * Sends log lines to logcat through one private writer. Each public method only picks a priority
 * (verbose, debug, info, warn or error) and passes its source, message and optional third argument
 * to write. The writer folds a non-throwable extra into the message and pulls a throwable out of
 * either argument. It then appends that throwable's stack trace and derives the tag from the
 * source. No state is kept, so calls may come in any order.
 */
package app.account.support;

import android.util.Log;

/**
 * The app's log: every call names its source (a tag string or the calling object, whose class
 * name becomes the tag) and a message, a throwable, or both, and goes to logcat.
 */
public final class Logger {

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private Logger() {
    }

    /**
     * Tag rules, checked in order: a String is used as given, and a Class gives its simple name
     * (Logger.class becomes "Logger"). A null source gives "Logger", and any other object gives
     * the simple name of its runtime class.
     */
    private static String tag(Object source) {
        if (source instanceof String) {
            return (String) source;
        }
        if (source instanceof Class) {
            return ((Class<?>) source).getSimpleName();
        }
        return source == null ? "Logger" : source.getClass().getSimpleName();
    }

    /**
     * The extra may be a Throwable, any other value, or null, and the message may itself be a
     * Throwable.
     */
    private static void write(int priority, Object source, Object message, Object extra) {
        Throwable throwable = extra instanceof Throwable ? (Throwable) extra : null;
        // A non-throwable extra is joined to the message as text, so message "count" with extra 3
        // logs "count 3". Because this step runs first, a Throwable message with such an extra
        // becomes plain text and gets no stack trace.
        if (extra != null && throwable == null) {
            message = message + " " + extra;
        }
        // With no throwable extra, a Throwable message is logged as its getMessage text followed
        // by its stack trace.
        if (message instanceof Throwable && throwable == null) {
            throwable = (Throwable) message;
            message = throwable.getMessage();
        }
        // String.valueOf turns a null message into "null" rather than failing.
        String text = String.valueOf(message);
        // The stack trace goes on a new line after the message text.
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag(source), text);
    }

    public static void log(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void debug(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void d(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logDebug(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logMessage(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logContent(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logEvent(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logFor(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logFrom(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void logWithTag(Object source, Object message) { write(Log.DEBUG, source, message, null); }
    public static void v(Object source, Object message) { write(Log.VERBOSE, source, message, null); }
    /**
     * Three-argument forms hand their last argument to write as the extra, whether or not it is a
     * Throwable.
     */
    public static void v(Object source, Object message, Object t) { write(Log.VERBOSE, source, message, t); }
    public static void verbose(Object source, Object message) { write(Log.VERBOSE, source, message, null); }
    public static void info(Object source, Object message) { write(Log.INFO, source, message, null); }
    public static void logInfo(Object source, Object message) { write(Log.INFO, source, message, null); }
    public static void warn(Object source, Object message) { write(Log.WARN, source, message, null); }
    public static void warn(Object source, Object message, Object t) { write(Log.WARN, source, message, t); }
    public static void logWarning(Object source, Object message) { write(Log.WARN, source, message, null); }
    public static void g(Object source, Object message) { write(Log.WARN, source, message, null); }
    public static void e(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void e(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void b(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void error(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void error(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void showError(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void logError(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void logError(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void logException(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void logException(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    /**
     * These one-argument forms pass a null source, so their tag is "Logger".
     */
    public static void logException(Object message) { write(Log.ERROR, null, message, null); }
    public static void exception(Object message) { write(Log.ERROR, null, message, null); }
    public static void exception(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void logThrowable(Object message) { write(Log.ERROR, null, message, null); }
    public static void logThrowable(Object source, Object message) { write(Log.ERROR, source, message, null); }
    public static void f(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void errorWithCause(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void errorWithTag(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void errorWithThrowable(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void logErrorWithCause(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
    public static void logErrorWithException(Object source, Object message, Object t) { write(Log.ERROR, source, message, t); }
}
