// Stand-in for MPAndroidChart, a charting library that no registry serves: conversions.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Utils {
    public static float convertDpToPixel(float dp) { return dp * Resources.getSystem().getDisplayMetrics().density; }

    /** Draws text with its left edge and baseline moved by the anchor's fractions of the text's width and height. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float availableSpace) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float height = paint.getFontMetrics(null);
        c.drawText(text, x - paint.measureText(text) * anchor.x, y + height * (1 - anchor.y), paint);
        paint.setTextAlign(align);
    }
}
