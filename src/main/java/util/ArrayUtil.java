package util;

import java.util.Arrays;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** A copy of the array, or null for null. */
    public static int[] copy(int[] data) {
        return data == null ? null : data.clone();
    }

    public static boolean areEqual(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }

    public static int hashOf(int[] data) {
        return Arrays.hashCode(data);
    }
}
