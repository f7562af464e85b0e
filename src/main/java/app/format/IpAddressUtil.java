/*
 * Returns this device's first non-loopback address in the requested family, IPv4 or IPv6. It walks
 * every network interface in the order the system lists them, and returns an empty string when
 * nothing matches or any exception is thrown.
 */
package app.format;

import app.account.support.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IpAddressUtil {

    public static String getLocalIpAddress(boolean useIpv4) {
        try {
            Locale locale = Locale.US;
            List<NetworkInterface> interfs = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface interf : interfs) {
                List<InetAddress> addrs = Collections.list(interf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        // Upper-casing only changes the hex letters of IPv6 addresses.
                        String sAddr = addr.getHostAddress().toUpperCase(locale);
                        boolean isIPv4 = isIpv4(addr);
                        if (useIpv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // IPv6 text may end in a %zone suffix naming the interface, and it
                                // is cut off: fe80::1%wlan0 becomes FE80::1.
                                int sep = sAddr.indexOf('%');
                                return sep < 0 ? sAddr : sAddr.substring(0, sep);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(IpAddressUtil.class.getSimpleName(), e);
        }
        return "";
    }

    private static boolean isIpv4(InetAddress addr) {
        return addr instanceof Inet4Address;
    }
}
