// Stand-in for the crash-reporting service behind the app's logging facades (app.logging6.Analytics,
// Analytics2): messages, exceptions and keys go to logcat; nothing leaves the device.
package app.reporting;

import android.util.Log;

public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void log(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** level: 0 debug, 1 error, 2 warning (as the facades pass it). */
    public static void logException(Throwable throwable, int level) {
        Log.println(level == 1 ? Log.ERROR : level == 2 ? Log.WARN : Log.DEBUG, TAG, Log.getStackTraceString(throwable));
    }

    public static void setKey(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }
}
