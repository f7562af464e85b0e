package measure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures the insets of a sticky header or list item: its layout margins.
 */
public class ItemMeasurer {

    /** Fills out with v's left, top, right and bottom margins; all zero when its LayoutParams have none. */
    public void measure(Rect out, View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            out.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            out.set(0, 0, 0, 0);
        }
    }
}
