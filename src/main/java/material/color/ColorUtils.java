package material.color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Theme colour helpers of MaterialRadioButton: a colour attribute resolved against a view's theme,
 * and one colour laid over another at a given alpha.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int resolveColorAttr(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    public static int blendColors(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
