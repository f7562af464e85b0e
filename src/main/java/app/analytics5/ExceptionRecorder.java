package app.analytics5;

import android.util.Log;

/**
 * Records an exception that a collector caught and swallowed (the collector then reports its
 * fallback value), so the failure still leaves a trace in the log.
 */
final class ExceptionRecorder {
    private static final String TAG = "ExceptionRecorder";

    private ExceptionRecorder() {
    }

    static void recordException(Throwable throwable) {
        Log.w(TAG, "Collector failed", throwable);
    }
}
