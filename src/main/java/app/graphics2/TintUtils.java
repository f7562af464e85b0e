/*
 * Builds a color filter that tints a drawable with the tint color matching the drawable's current
 * state.
 */
package app.graphics2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintUtils {

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {

        // Null means no tint; drawable is only read after this check.
        if (tint == null || tintMode == null) {
            return null;
        }

        final int[] drawableState = drawable.getState();

        // 0 is the fallback when no listed state matches.
        final int color = tint.getColorForState(drawableState, 0);

        return new PorterDuffColorFilter(color, tintMode);
    }
}
