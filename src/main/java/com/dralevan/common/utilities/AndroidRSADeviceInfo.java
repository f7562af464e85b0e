package com.dralevan.common.utilities;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device details sent with a log-in for the bank's risk check: the device's own IP address, the
 * hardware address of its Wi-Fi or Ethernet interface and the SIM id.
 */
public final class AndroidRSADeviceInfo {

    public static final int WIFI = 0;
    public static final int ETHERNET = 1;

    private AndroidRSADeviceInfo() {
    }

    /** The first non-loopback address of the device (IPv4 only when asked), or "". */
    public static String getLocalIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String text = address.getHostAddress();
                        int zone = text.indexOf('%');
                        return zone < 0 ? text : text.substring(0, zone);
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "";
    }

    /** "AA:BB:CC:DD:EE:FF" of the Wi-Fi (wlan0) or Ethernet (eth0) interface, or "" when hidden. */
    public static String getLocalMacAddress(int type) {
        String name = type == WIFI ? "wlan0" : "eth0";
        try {
            NetworkInterface network = NetworkInterface.getByName(name);
            byte[] mac = network == null ? null : network.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                if (text.length() > 0) {
                    text.append(':');
                }
                text.append(String.format(Locale.US, "%02X", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM serial is not readable by apps since Android 10, so none is sent. */
    public static String getSimId() {
        return "";
    }
}
