package util;

public final class SizeUtil {
    /** The size that asks for the resource's own width or height. */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    private SizeUtil() {
    }

    /** Each dimension is either positive or SIZE_ORIGINAL. */
    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    private static boolean isValidDimension(int dimen) {
        return dimen > 0 || dimen == SIZE_ORIGINAL;
    }
}
