// Stand-in for the performance-monitoring service's breadcrumb log (messages and caught exceptions
// attached to the monitored session). No such service runs here: the entries go to the device log.
package monitoring;

import android.util.Log;

public final class Analytics {

    private static final String TAG = "Monitoring";

    private Analytics() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
