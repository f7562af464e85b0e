package app.insets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads a child's layout margins as insets.
 */
public class InsetsCalculator {

    /**
     * Fills out with the child's left, top, right and bottom margins; all zero when its
     * LayoutParams carry no margins.
     */
    public void calculateInsets(Rect out, View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            out.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            out.set(0, 0, 0, 0);
        }
    }
}
