package log;

import android.util.Log;

/**
 * Log calls of the messaging SDK's database layer, written to the Android log.
 */
public final class InfraLogger {
    private InfraLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
