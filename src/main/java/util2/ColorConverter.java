package util2;

import android.graphics.Color;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Converts color longs (Android O and up) into ARGB int colors.
 */
public class ColorConverter {

    /**
     * Convert {@code argb} color long to an ARGB int using the framework's {@link Color} accessors.
     *
     * @param argb encoded color
     * @return packed color
     */
    public static int toArgb(long argb) {
        // Each channel is read from the color long and packed back into a 32-bit ARGB int.
        return Color.argb(
                Color.alpha(argb), Color.red(argb),
                Color.green(argb), Color.blue(argb));
    }

    public static int[] toArgbArray(long[] argbArray) {
        // A null input gives an empty array rather than an exception.
        int[] ARGB = new int[argbArray != null ? argbArray.length : 0];
        for (int i = 0; i < ARGB.length; i++) {
            ARGB[i] = toArgb(argbArray[i]);
        }
        return ARGB;
    }

    public static int[] readColorArray(Object endpoint, Field fI, Field fL) {
        int[] colors;
        try {
            // Long colors are read only on API 26 or later and only when that field is given;
            // otherwise the int field is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fL != null) {
                long[] longColors = (long[]) fL.get(endpoint);
                colors = toArgbArray(longColors);
            } else {
                colors = (int[]) fI.get(endpoint);
            }

        } catch (IllegalAccessException e) {
            // Access failure returns null, so callers must handle a null array.
            return null;
        }
        return colors;
    }
}
