/*
 * Records network connectivity under the action_internet resource string; create picks the Wi-Fi
 * subclass when Wi-Fi details are supplied and the base event otherwise.
 */
package uk.co.ixrivan.mobilesdk.event.individual.internet;

import android.content.Context;
import android.net.wifi.WifiInfo;

import uk.co.ixrivan.mobilesdk.R;
import uk.co.ixrivan.mobilesdk.event.individual.Event;

public class InternetEvent extends Event {

    private boolean connected;
    private int networkType;


    protected InternetEvent(final Context context, final boolean connected, final int networkType) {

        super(context.getString(R.string.action_internet));

        this.connected = connected;
        this.networkType = networkType;

    }

    public static InternetEvent create(Context context,
                                       final boolean connected,
                                       final int networkType,
                                       final WifiInfo wifiInfo) {

        // A null WifiInfo yields a plain InternetEvent with only connected and networkType; any
        // non-null one is passed on so its SSID, RSSI and MAC address are also kept.
        if (wifiInfo == null) {
            return new InternetEvent(context, connected, networkType);
        } else {
            return new WifiInternetEvent(context, connected, networkType, wifiInfo);
        }

    }
}
