/*
 * Loads and caches typefaces from the app's assets for Lottie text. getTypeface looks up a family
 * and style pair in one cache. On a miss it loads the family's file, kept once per family name,
 * then derives the styled variant and stores it.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import keys.FontKey;

import com.airbnb.lottie.utils.Logger;

import com.airbnb.lottie.FontAssetDelegate;

public class FontLoader {
    /**
     * One key object is reused for every lookup and refilled by set before each get.
     */
    private final FontKey<String> tempKey = new FontKey<>();
    private final Map<FontKey<String>, Typeface> styledTypefaces = new HashMap<>();
    private final Map<String, Typeface> familyTypefaces = new HashMap<>();
    private final AssetManager assetManager;
    private String fontExtension = ".ttf";

    /**
     * Without a View host there is no Context to take assets from, so assetManager stays null.
     */
    public FontLoader(Drawable.Callback drawable_callback, FontAssetDelegate delegate) {
        if (!(drawable_callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
            return;
        }
        this.assetManager = ((View) drawable_callback).getContext().getAssets();
    }

    private Typeface loadTypeface(String s) {
        Typeface cached = this.familyTypefaces.get(s);
        if (cached != null) {
            return cached;
        }
        // Family "Roboto" loads the asset fonts/Roboto.ttf.
        Typeface typeface = Typeface.createFromAsset(this.assetManager, "fonts/" + s + this.fontExtension);
        this.familyTypefaces.put(s, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String str) {
        boolean isItalic = str.contains("Italic");
        boolean isBold = str.contains("Bold");
        int style = typeface.getStyle();
        // The values match Typeface.NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3; for example,
        // style "Bold Italic" gives 3 and "Medium" gives 0. Matching is a case-sensitive substring
        // test.
        int newStyle = (isItalic && isBold) ? 3 : isItalic ? 2 : isBold ? 1 : 0;
        // Returns the loaded typeface unchanged when it already has the wanted style.
        return (style == newStyle) == true ? typeface : Typeface.create(typeface, newStyle);
    }

    public Typeface getTypeface(String fontFamily, String fontStyle) {
        this.tempKey.set(fontFamily, fontStyle);
        Typeface cached = this.styledTypefaces.get(this.tempKey);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = applyStyle(loadTypeface(fontFamily), fontStyle);
        this.styledTypefaces.put(this.tempKey, typeface);
        return typeface;
    }

    public void setDelegate(FontAssetDelegate delegate) {
    }
}
