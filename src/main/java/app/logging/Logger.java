/*
 * Offers static wrappers over android.util.Log. The tag, register and tagFor methods all return
 * the class's simple name. Each level method passes its tag, message and optional throwable
 * unchanged to the matching Log call.
 */
package app.logging;

import android.util.Log;

/**
 * Logcat logging under a tag made from the caller's class name.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Simple names carry no package and no outer class, so two different classes can end up
     * logging under the same tag.
     */
    public static String tag(Class<?> type) {
        return type.getSimpleName();
    }

    public static String register(Class<?> type) {
        return tag(type);
    }

    public static String tagFor(Class<?> type) {
        return tag(type);
    }

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    /**
     * Behaves exactly like the three-argument warn.
     */
    public static void warnWithThrowable(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    /** An error that the code does not expect to happen at all. */
    public static void critical(String tag, String message) {
        // Log.wtf can, depending on the device's system configuration, record a report or end the
        // process, unlike the other levels.
        Log.wtf(tag, message);
    }
}
