package app.graphics;

import android.graphics.Insets;

/**
 * Compat class to support {@link Insets}.
 *
 */

public final class InsetsCompat {

    /**
     * Shared all-zero instance; of returns it for zero insets, so reference equality may hold, but
     * callers should use equals.
     */
    public static final InsetsCompat EMPTY =
            new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Private so instances come only from of, which reuses EMPTY.
     */
    private InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Gets the {@link InsetsCompat} instance.
     *
     * @param left   the left inset in pixels
     * @param top    the top inset in pixels
     * @param right  the right inset in pixels
     * @param bottom the bottom inset in pixels
     * @return a {@link InsetsCompat} instance
     */
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        // Avoids allocating for the common no-inset case.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    /**
     * Converts from platform Insets; Insets needs API 29, so call this only where that class
     * exists.
     */
    public static InsetsCompat fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so only InsetsCompat values compare equal.
        if (o == null || InsetsCompat.class != o.getClass()) {
            return false;
        }

        InsetsCompat insets = (InsetsCompat) o;
        return bottom == insets.bottom
                && left == insets.left
                && right == insets.right
                && top == insets.top;
    }

    @Override
    public int hashCode() {
        // Example: (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31841.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom + '}';
    }
}
