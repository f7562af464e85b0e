/*
 * Every method forwards to transmit.log.Logger. The four tag methods are synonyms that all end in
 * its tagFor, and the level methods map one to one, with d going through debug.
 */
package logging;

/**
 * The log of the SDK host code (transport, secure storage, key stores, authenticator handles):
 * one tag per class and the usual levels, written through the SDK's log (transmit.log.Logger).
 */
public final class Logger {

    /**
     * Private, so the class is used only through its static methods.
     */
    private Logger() {
    }

    public static String tag(Class<?> component) {
        return transmit.log.Logger.tagFor(component);
    }

    public static String tagFor(Class<?> component) {
        return tag(component);
    }

    public static String tagOf(Class<?> component) {
        return tag(component);
    }

    public static String forClass(Class<?> component) {
        return tag(component);
    }

    public static void d(String tag, String text) {
        debug(tag, text);
    }

    public static void debug(String tag, String text) {
        transmit.log.Logger.debug(tag, text);
    }

    public static void info(String tag, String text) {
        transmit.log.Logger.info(tag, text);
    }

    public static void warn(String tag, String text) {
        transmit.log.Logger.warn(tag, text);
    }

    public static void error(String tag, String text) {
        transmit.log.Logger.error(tag, text);
    }

    public static void error(String tag, String text, Throwable throwable) {
        transmit.log.Logger.errorWithThrowable(tag, text, throwable);
    }

    /**
     * Without a message, String.valueOf supplies the text: the throwable's toString, or "null"
     * when the throwable is null.
     */
    public static void errorWithThrowable(String tag, Throwable throwable) {
        transmit.log.Logger.errorWithThrowable(tag, String.valueOf(throwable), throwable);
    }

    public static void errorWithThrowable(String tag, String text, Throwable throwable) {
        transmit.log.Logger.errorWithThrowable(tag, text, throwable);
    }

    /**
     * Does the same as the three-argument error and errorWithThrowable.
     */
    public static void logException(String tag, String text, Throwable throwable) {
        transmit.log.Logger.errorWithThrowable(tag, text, throwable);
    }
}
