/*
 * Extends the connectivity event with SSID, signal strength and MAC address read from a WifiInfo,
 * which must be non-null here.
 */
package uk.co.ixrivan.mobilesdk.event.individual.internet;

import android.content.Context;
import android.net.wifi.WifiInfo;

public class WifiInternetEvent extends InternetEvent {

    private String ssid;
    private int rssi;
    private String macAddress;


    protected WifiInternetEvent(final Context context,
                                final boolean connected,
                                final int networkType,
                                final WifiInfo wifiInfo) {

        super(context, connected, networkType);

        String uncleanedSsid = wifiInfo.getSSID();

        // getSSID can return the name wrapped in double quotes, so "home" becomes home; every
        // quote character is removed, and a null SSID leaves ssid null.
        if (uncleanedSsid != null)
            this.ssid = uncleanedSsid.replace("\"", "");

        this.rssi = wifiInfo.getRssi();
        this.macAddress = wifiInfo.getMacAddress();

    }
}
