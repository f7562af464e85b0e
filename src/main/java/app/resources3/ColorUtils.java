/*
 * Resolves ColorStateLists and drawables from resource ids. On API 23 and later the platform does
 * the color lookup directly. On older versions, a resource that is not a plain color int is parsed
 * from its XML with the context's theme, and the result is cached per context and resource id
 * together with the Configuration in effect. A cached entry is returned only while the context's
 * configuration still equals the stored one, and it is evicted otherwise. Anything the XML path
 * cannot produce falls back to ContextCompat.
 */
package app.resources3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

import app.res.xml.ColorStateListParser;

@SuppressLint("RestrictedAPI")
public final class ColorUtils {
    /**
     * Map used to cache ColorStateLists based on a context and resource id.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    /**
     * Guards the shared WeakHashMap and its SparseArrays. Neither collection is thread-safe, so
     * addToCache and getFromCache each hold this lock for their whole read-modify-write.
     */
    private static final Object cacheLock = new Object();
    /**
     * Holds one reusable TypedValue per thread, so isColorResource avoids allocating on each
     * lookup without sharing a mutable value across threads.
     */
    private static final ThreadLocal<TypedValue> threadLocalTypedValue = new ThreadLocal<>();

    /**
     * Creates the per-context SparseArray on first use. The entry snapshots the configuration at
     * insert time so that getFromCache can later detect that it has changed.
     */
    private static void addToCache(final Context context, final int resourceId,
                                   final ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // append accepts keys in any order, and when the key is already present it replaces
            // the old entry.
            entries.append(resourceId, new CacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getFromCache(final Context context, final int resourceId) {
        synchronized (cacheLock) {
            final SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                final CacheEntry entry = entries.get(resourceId);
                if (entry != null) {
                    // If we found the value, check the configuration ...
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        // The stale entry is dropped so that the caller parses the resource again
                        // and re-caches it under the current configuration.
                        entries.remove(resourceId);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Example on API 21: the first call for an XML selector misses the cache, parses the file and
     * caches the result; a second call with the same context and an unchanged configuration
     * returns that same cached object.
     */
    public static ColorStateList loadColorStateList(Context context, final int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        } else {
            final ColorStateList cached = getFromCache(context, resId);
            if (cached != null) {
                return cached;
            }
            // Null here means either a plain color value or unparsable XML, and both fall through
            // to ContextCompat.
            ColorStateList fromXml = loadColorStateListFromXml(context, resId);
            if (fromXml != null) {
                addToCache(context, resId, fromXml);
                return fromXml;
            }
            return ContextCompat.getColorStateList(context, resId);
        }
    }

    public static Drawable loadDrawable(final Context context,
                                        final int resId) {
        // Delegates to AppCompat's process-wide ResourceManagerInternal instance.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static TypedValue obtainTypedValue() {
        ThreadLocal<TypedValue> tlTypedValue = threadLocalTypedValue;
        TypedValue tv = tlTypedValue.get();
        if (tv == null) {
            tv = new TypedValue();
            tlTypedValue.set(tv);
        }
        return tv;
    }

    /**
     * Returns null for color-int resources so that the caller falls back to ContextCompat. Any
     * parse exception also yields null, and the parser is closed in every case.
     */
    private static ColorStateList loadColorStateListFromXml(final Context context,
                                                            final int resId) {
        if (isColorResource(context, resId)) return null;

        final Resources res = context.getResources();
        final XmlResourceParser parser = res.getXml(resId);
        try {
            return ColorStateListParser.parse(res, parser, context.getTheme());
        } catch (Exception ex) {
            return null;
        } finally {
            parser.close();
        }
    }

    private static boolean isColorResource(final Context context,
                                           final int resId) {
        final Resources res = context.getResources();
        final TypedValue value = obtainTypedValue();

        // Passing true resolves references to their final value, so an alias that points to a
        // color literal is still seen as a color int.
        res.getValue(resId, value, true);
        // If the resource is not a color int (which is what we're expecting), we want to parse the file ourselves.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return true;
        }
        return false;
    }

    /**
     * Pairs a parsed list with the Configuration it was parsed under; both fields are fixed at
     * construction.
     */
    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
