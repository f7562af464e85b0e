package common.utils;

/**
 * Utility class to correct time when working with server and device time stamps
 */

public class ServerTimeOffset {

    /**
     * Null until setOffset runs; applyOffset then adds 0.
     */
    private static Long offset;

    /**
     * For example, with an offset of 500, a time of 1000 becomes 1500.
     */
    public static long applyOffset(long timeStamp)
    {
        return timeStamp + (offset == null ? 0 : offset);
    }

    public static long currentTimeWithOffset() {
        long currentTime = System.currentTimeMillis();
        return applyOffset(currentTime);
    }

    public static void setOffset(long value) {
        offset = value;
    }
}
