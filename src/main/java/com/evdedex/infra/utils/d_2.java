package com.evdedex.infra.utils;

/**
 * Version checks of the messaging SDK: versions are dot-separated numbers ("4.3.0"), compared part
 * by part, a missing part counting as 0.
 */
public class d_2 {
    /** The version of this messaging SDK (the one its logger and entry point report). */
    private static final String SDK_VERSION = "4.3.0";

    /**
     * True when this SDK's version is not older than the given version.
     */
    public static boolean a(String minVersion) {
        return compare(SDK_VERSION, minVersion) >= 0;
    }

    /**
     * True when the two versions are the same.
     */
    public static boolean b(String version, String otherVersion) {
        return compare(version, otherVersion) == 0;
    }

    private static int compare(String version, String otherVersion) {
        String[] parts = version.trim().split("\\.");
        String[] otherParts = otherVersion.trim().split("\\.");
        int length = Math.max(parts.length, otherParts.length);
        for (int i = 0; i < length; i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int otherPart = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
            if (part != otherPart) {
                return Integer.compare(part, otherPart);
            }
        }
        return 0;
    }
}
