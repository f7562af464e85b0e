package app.device;

import android.os.Build;

/**
 * Device, manufacturer and OS version helpers.
 */
public class DeviceInfo2 {

    private static final String SAMSUNG_LABEL = "samsung";

    /**
     * Throws NullPointerException if model is null; with no prefixes listed this always returns
     * false.
     */
    static boolean startsWithKnownModel(String model) {
        for (String prefix : modelPrefixes) {
            if (model.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Model prefixes checked by {@link #isListedSamsungModel()}.
     */
    static String[] modelPrefixes = new String[] {
            "SM-G97", // Samsung S10
            "SM-N97", // Samsung Note 10
    };

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        // Upper-cased so that prefixes such as "SM-G97" match whatever case the build reports.
        return Build.MODEL.toUpperCase();
    }

    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static boolean isLollipopOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNougatOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isPieOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isHuawei() {
        // Compares in lower case so any casing of the manufacturer name matches.
        return getManufacturer().toLowerCase().contains("huawei");
    }

    /**
     * Check if the device is a Samsung on API 28 whose model starts with one of
     * the listed prefixes.
     */
    public static boolean isListedSamsungModel() {
        // Checks the API level and manufacturer first, so the model is only read on a Samsung
        // running API 28.
        return (isSamsungOnApi28() && startsWithKnownModel(getModel()));
    }

    public static boolean isSamsungOnApi28() {
        // Requires exactly API 28 (Pie), not Pie or newer; a newer Samsung returns false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && getManufacturer().toLowerCase().contains(SAMSUNG_LABEL);
    }

    /** A Huawei device on Android 9 (API 28), like isSamsungOnApi28. */
    public static boolean isHuawei9() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && isHuawei();
    }

    /** Switches the Huawei key workaround off; it is on unless set. */
    public static boolean workaroundDisabled = false;

    public static boolean isWorkaroundDisabled() {
        return workaroundDisabled;
    }

    public static boolean manufacturer = false;

    public static void logDeviceDetails() {
        // Has no visible effect while log() discards its input.
        log("Device: " + getManufacturer() + "," + getModel() + "," + getOsVersion());
    }

    // Logging is disabled; messages are discarded.
    public static void log(String msg) {
    }

}
