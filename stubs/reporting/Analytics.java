// Stand-in for the app's crash-reporting service (non-fatal exceptions and breadcrumb messages sent to
// the vendor's console). No such service runs here: what would be reported is written to the log.
package reporting;

import android.util.Log;

public final class Analytics {

    private static final String TAG = "CrashReporting";

    private Analytics() {
    }

    public static void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public static void logException(Throwable throwable) {
        recordException(throwable);
    }

    public static void recordMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
