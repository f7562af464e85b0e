package com.dralevan.MobileBanking.utilities;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The app's text faces by index (0 regular, 1 bold, 2 italic, 3 bold italic, 4 light, 5 medium),
 * each built once and then shared.
 */
public final class TypefaceCache {

    private static final String[] FAMILIES = {
            "sans-serif", "sans-serif", "sans-serif", "sans-serif", "sans-serif-light", "sans-serif-medium"
    };
    private static final int[] STYLES = {
            Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.NORMAL, Typeface.NORMAL
    };
    private static final SparseArray<Typeface> cache = new SparseArray<>();

    private TypefaceCache() {
    }

    public static synchronized Typeface get(AssetManager assets, int index) {
        Typeface typeface = cache.get(index);
        if (typeface == null) {
            int i = index >= 0 && index < FAMILIES.length ? index : 0;
            typeface = Typeface.create(FAMILIES[i], STYLES[i]);
            cache.put(index, typeface);
        }
        return typeface;
    }
}
