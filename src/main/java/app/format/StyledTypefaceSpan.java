/*
 * Span that renders text in a given Typeface object, not one looked up by family name, for both
 * measuring and drawing.
 */
package app.format;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    /**
     * Any style the paint's old typeface had but the new one lacks is faked: missing bold turns on
     * fake bold, and missing italic skews the text by -0.25. Example: old BOLD_ITALIC (3), new
     * ITALIC (2) gives 3 & ~2 = 1, so only fake bold is set.
     */
    private static void applyTypeface(Paint paint, Typeface tf) {
        int fakeStyle;
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();

        fakeStyle = oldStyle & ~tf.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    /**
     * Both overrides apply the same typeface, so measured widths match the drawn text.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
