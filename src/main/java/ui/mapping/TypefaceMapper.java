/*
 * Copies the parts of an Android Typeface that a DrawCommand.Builder can hold: the style, the
 * weight on API 28 and later, and a marker when the typeface is one of the shared system
 * typefaces. A null typeface leaves the builder untouched.
 */
package ui.mapping;

import android.graphics.Typeface;
import android.os.Build;

import app.drawing.DrawCommand;
import app.drawing.TypefaceStyle;
import app.drawing.TypefaceType;

public final class TypefaceMapper {

    /**
     * Applies the supported attributes of a Typeface to a DrawCommand.Builder.
     */
    public static void applyTypeface(DrawCommand.Builder drawCommandBuilder, Typeface typeface) {
        if (typeface == null) {
            return;
        }
        drawCommandBuilder.setTypefaceStyle(toFontStyle(typeface.getStyle()));
        // Typeface.getWeight exists only from API 28, so earlier devices leave the weight unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawCommandBuilder.setWeight(typeface.getWeight());
        }
        // These are identity comparisons, so only the exact shared system instances are marked; an
        // equal but distinct typeface sets no default typeface.
        if (typeface == Typeface.DEFAULT) {
            drawCommandBuilder.setDefaultTypeface(TypefaceType.DEFAULT_TYPEFACE);
        } else if (typeface == Typeface.DEFAULT_BOLD) {
            drawCommandBuilder.setDefaultTypeface(TypefaceType.DEFAULT_TYPEFACE_BOLD);
        } else if (typeface == Typeface.MONOSPACE) {
            drawCommandBuilder.setDefaultTypeface(TypefaceType.DEFAULT_TYPEFACE_MONOSPACE);
        } else if (typeface == Typeface.SANS_SERIF) {
            drawCommandBuilder.setDefaultTypeface(TypefaceType.DEFAULT_TYPEFACE_SANS_SERIF);
        } else if (typeface == Typeface.SERIF) {
            drawCommandBuilder.setDefaultTypeface(TypefaceType.DEFAULT_TYPEFACE_SERIF);
        }
    }

    /**
     * Converts an android Typeface style to a TypefaceStyle.
     */
    private static TypefaceStyle toFontStyle(int style) {
        switch (style) {
            case Typeface.BOLD:
                return TypefaceStyle.STYLE_BOLD;
            case Typeface.ITALIC:
                return TypefaceStyle.STYLE_ITALIC;
            case Typeface.BOLD_ITALIC:
                return TypefaceStyle.STYLE_BOLD_ITALIC;
            case Typeface.NORMAL:
            // NORMAL and any unrecognised style value both map to STYLE_NORMAL.
            default:
                return TypefaceStyle.STYLE_NORMAL;
        }
    }
}
