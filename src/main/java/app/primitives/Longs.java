/*
 * Returns the largest of one or more longs by linear scan; an empty argument list throws
 * IllegalArgumentException.
 */
package app.primitives;

import com.google.common.base.Preconditions;

public final class Longs {
    public static long max(long... values) {
        int i = 1;
        Preconditions.checkArgument(values.length > 0);
        long max = values[0];
        while (i < values.length) {
            if (values[i] > max) {
                max = values[i];
            }
            i++;
        }
        return max;
    }
}
