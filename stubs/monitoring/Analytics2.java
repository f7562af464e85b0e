// Stand-in for the app's performance-monitoring service (timed user flows such as "App Load" or
// "Enroll Fingerprint" and their outcome). No such service runs here: the flows are timed and logged.
package monitoring;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Analytics2 {

    private static final String TAG = "Monitoring";
    private static final Map<String, Long> started = new HashMap<>();

    private Analytics2() {
    }

    public static synchronized void start(String flow) {
        started.put(flow, System.currentTimeMillis());
    }

    /** Opens a monitored flow, as start does. */
    public static void track(String flow) {
        start(flow);
    }

    public static synchronized void stop(String flow) {
        Long begin = started.remove(flow);
        if (begin != null) {
            Log.i(TAG, flow + " took " + (System.currentTimeMillis() - begin) + " ms");
        }
    }

    public static void trackSuccess(String flow) {
        Log.i(TAG, flow + ": success");
    }

    public static void trackFailure(String flow) {
        Log.w(TAG, flow + ": failure");
    }

    public static void trackCancel(String flow) {
        Log.i(TAG, flow + ": cancelled");
    }

    public static void trackError(String flow) {
        Log.e(TAG, flow + ": error");
    }

    public static void trackError(String flow, Throwable error) {
        Log.e(TAG, flow + ": error", error);
    }

    /** Notes that a flow's screen is shown to the user again (e.g. after a failed try). */
    public static void trackScreen(String flow) {
        Log.i(TAG, flow + ": screen shown");
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Opens the timed flow (the app's "log start" form). */
    public static void logStart(String flow) {
        start(flow);
    }

    /** Closes the timed flow with no known outcome. */
    public static synchronized void logUnknown(String flow) {
        Long begin = started.remove(flow);
        Log.i(TAG, flow + ": unknown outcome" + (begin != null ? " after " + (System.currentTimeMillis() - begin) + " ms" : ""));
    }
}
