package uk.co.ixrivan.mobilesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Listens for changes to the wifi connection state.
 */
public class WifiStateMonitor {

    /**
     * Callback for wifi connection changes. type is the NetworkInfo type, wifiInfo may be null,
     * and timestamp is wall-clock milliseconds taken when the broadcast arrives.
     */
    public interface WifiStateListener {
        void onWifiStateChanged(int type, boolean connected, WifiInfo wifiInfo, long timestamp);
    }

    private boolean registered = false;
    private final Context context;
    private final WifiStateListener listener;


    public WifiStateMonitor(Context context, WifiStateListener listener) {
        // The application context is kept so the receiver registration does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Idempotent: calling twice registers the receiver only once, so unregister stays balanced.
     */
    public void register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            registered = true;
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, so the flag guards it.
     */
    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    NetworkInfo.State state = info.getState();
                    // Intermediate states such as CONNECTING are dropped; only settled connect and
                    // disconnect transitions reach the listener.
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.DISCONNECTED) {
                        WifiInfo wifiInfo = null;
                        // The wifi details extra is read only on API 14 and above; on older
                        // versions the listener gets null.
                        if (Build.VERSION.SDK_INT >= 14) {
                            wifiInfo = intent.getParcelableExtra("wifiInfo");
                        }
                        listener.onWifiStateChanged(info.getType(), state == NetworkInfo.State.CONNECTED,
                                                    wifiInfo, System.currentTimeMillis());
                    }
                }
            }
        }
    };
}
