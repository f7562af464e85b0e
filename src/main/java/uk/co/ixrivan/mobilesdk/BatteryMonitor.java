/*
 * Watches the system battery-changed broadcast and reports status changes and charge levels to one
 * listener. start registers a receiver on the application context and stop unregisters it, and a
 * flag keeps repeated calls to either harmless. Status is reported whenever it differs from the
 * last value seen. In report-once mode only the first level after each start or reset is passed
 * on.
 */
package uk.co.ixrivan.mobilesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryMonitor {

    public interface BatteryListener {
        void onStatusChanged(int status, int plugged, long nanoTime);
        void onLevelChanged(int level, long nanoTime);
    }
    private final BatteryListener listener;
    private final Context context;
    /**
     * Starts at -1, so the first valid status is always reported. stop and start do not reset it,
     * so a status that has not changed is not reported again after a restart.
     */
    private int lastStatus = -1;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                        -1);
                // A missing status extra reads as -1 and is skipped without changing lastStatus. A
                // missing level extra defaults to 100.
                if (status != -1 && status != lastStatus) {
                    lastStatus = status;
                    int plugged = intent.getIntExtra(
                            BatteryManager.EXTRA_PLUGGED, -1);
                    listener.onStatusChanged(status, plugged,
                            System.currentTimeMillis());
                }
                if (reportState != 1) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,
                            100);
                    listener.onLevelChanged(level,
                            System.currentTimeMillis());
                    // Example with reportOnce true: start sets reportState to 0, the first
                    // broadcast reports its level and sets the state to 1, and later broadcasts
                    // skip the level until resetReportState or start runs.
                    if (reportOnce) {
                        reportState = 1;
                    }
                }
            }
        }
    };
    private boolean registered;

    // 0 = report level updates
    // 1 = ignore level updates (set after the first report when reportOnce)
    private int reportState = 0;
    private boolean reportOnce;

    public void resetReportState() {
        reportState = 0;
    }

    public BatteryMonitor(Context context,
                          BatteryListener listener, Boolean reportOnce) {
        // Registration uses the application context, so it is not tied to the caller's lifetime.
        // reportOnce is unboxed here and must not be null.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.reportOnce = reportOnce;
    }

    public void start() {
        resetReportState();
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }

    public void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
