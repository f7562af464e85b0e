/*
 * Orders false before true, returning -1, 0 or 1.
 */
package app.primitives;

public final class BooleanUtils {
    public static int compare(boolean a, boolean b) {
        if (a == b) return 0;
        if (a) return 1;
        return -1;
    }
}
