/*
 * Inflates a ColorStateList from selector XML. parse moves to the first start tag, parseSelector
 * requires that tag to be selector, and parseItems reads each direct item child into a state spec
 * and a color, in document order. loadFromResource wraps this for a resource id and turns any
 * failure into null. Attributes resolve through the theme when one is given.
 */
package app.res.xml;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {
    /**
     * Create a ColorStateList from an XML document.
     *
     * @param r        Resources against which the ColorStateList should be inflated.
     * @param parser   Parser for the XML document defining the ColorStateList.
     * @param theme    Optional theme to apply to the color state list, may be {@code null}.
     * @return A new color state list.
     */
    @NonNull
    public static ColorStateList parse(@NonNull Resources r, @NonNull XmlPullParser parser,
            @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Skips text and any other events until an element opens or the input ends.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Seek parser to start tag.
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parseSelector(r, parser, attrs, theme);
    }

    @NonNull
    public static ColorStateList parseSelector(@NonNull Resources r, XmlPullParser parser,
            @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {

        final String name = parser.getName();
        // The root must be named exactly selector; any other root, for example item, fails with
        // the parser position in the message.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid color state list tag " + name);
        }

        return parseItems(r, parser, attrs, theme);
    }

    @Nullable
    public static ColorStateList loadFromResource(Resources r, @AnyRes int resId,
            @Nullable Resources.Theme theme) {
        XmlResourceParser parser = null;
        try {
            // Any exception from getXml or parsing, such as a missing resource or malformed XML,
            // yields null; finally closes the parser whenever getXml returned one.
            parser = r.getXml(resId);
            return parse(r, parser, theme);
        } catch (Exception e) {
            return null;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    @NonNull
    private static ColorStateList parseItems(@NonNull Resources r, XmlPullParser parser,
            @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {

        // Starts with room for 20 items; ArrayUtils.append returns the array to keep, and that
        // result replaces these references.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        // Direct children of selector sit one level below it.
        final int innerDepth = parser.getDepth() + 1;

        int depth;
        int type;
        while (true) {
            type = parser.next();
            depth = parser.getDepth();
            // && binds before ||, so the loop ends at end of input or at an end tag shallower than
            // the items, which is selector's own closing tag.
            if (type == XmlPullParser.END_DOCUMENT || depth < innerDepth
                    && type == XmlPullParser.END_TAG) {
                break;
            }

            // Only opening item tags at exactly innerDepth are read; end tags, text, other element
            // names and deeper nested tags pass through.
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            final TypedArray a = obtainAttributes(r, theme, attrs,
                    R.styleable.ColorStateListItem);
            // Falls back to 0xFFFF00FF when the item has no color attribute.
            final int baseColor = a.getColor(
                    R.styleable.ColorStateListItem_android_color, 0xFFFF00FF);

            // android:alpha wins over the app alpha attribute; with neither, the factor 1.0 leaves
            // the color's alpha unchanged.
            float alphaMod = 1.0f;
            if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
            } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
            }

            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId == android.R.attr.color) {
                    // The color attribute is not a state.
                } else if (stateResId == android.R.attr.alpha ||
                        stateResId == R.attr.alpha) {
                    // Alpha attributes are not states.
                } else {
                    // A true value stores the attribute id and any other value its negative, so
                    // state_pressed="false" becomes minus the pressed id and the item matches only
                    // when not pressed.
                    stateSpec[j++] = (attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId);
                }
            }
            // Drops unused trailing slots; an item with only color and alpha gets an empty spec,
            // which matches every state.
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Apply alpha modifier.
            final int color = applyAlpha(baseColor, alphaMod);

            colorList = ArrayUtils.append(colorList, listSize, color);
            stateSpecList = ArrayUtils.append(stateSpecList, listSize, stateSpec);
            listSize++;
        }

        // Copies the first listSize entries into exact-size arrays; with no items, both are empty.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }

    /**
     * Modifies the alpha channel of a color int.
     *
     * @param color The color int modify
     * @param alpha The factor the color's alpha is multiplied by
     *
     * @return A replica of the color int with the transparency modified
     */
    private static int applyAlpha(int color, float alpha) {
        // Example: alpha 0xFF with factor 0.5 gives round(127.5) = 128, so the top byte becomes
        // 0x80 while the RGB bits are kept.
        final int newTransparencyByte = Math.round(Color.alpha(color) * alpha) << 24;
        return (color & 0x00FFFFFF) | newTransparencyByte;
    }

    @NonNull
    private static TypedArray obtainAttributes(@NonNull Resources res, @Nullable Resources.Theme theme,
            @NonNull AttributeSet set, @NonNull int[] attrs) {
        // With no theme, values come from Resources alone; with a theme, theme attributes the item
        // refers to are resolved as well, with no default style.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
