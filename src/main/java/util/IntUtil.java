package util;

public final class IntUtil {
    private IntUtil() {
    }

    /** The bits of value rotated left by distance places. */
    public static int rotateLeft(int value, int distance) {
        return Integer.rotateLeft(value, distance);
    }
}
