/*
 * Loads a drawable by resource id, trying AppCompat's loader first and falling back to plain
 * resource loading. A process-wide flag turns the AppCompat path off for good once its classes
 * turn out to be missing.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    /**
     * Volatile, so once one thread clears it after a NoClassDefFoundError, other threads see the
     * change and skip the AppCompat path.
     */
    private static volatile boolean compatEnabled = true;

    public static Drawable getDrawable(Context context, int resId, Resources.Theme theme) {
        return loadDrawable(context, context, resId, theme);
    }

    public static Drawable getDrawableFrom(Context context, Context resourceContext, int resId) {
        return loadDrawable(context, resourceContext, resId, null);
    }

    private static Drawable loadDrawable(Context context, Context resourceContext, int resId, Resources.Theme theme) {
        try {
            if (compatEnabled) {
                return loadFromCompat(resourceContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            compatEnabled = false;
        } catch (IllegalStateException e) {
            // When both contexts share a package, the error is rethrown. Otherwise the drawable is
            // loaded from the other package's context without the theme. getDrawable passes the
            // same context twice, so for it this always rethrows.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(resourceContext, resId);
        } catch (Resources.NotFoundException e) {
            // Ignore
        }
        // Reached when the compat path is off, a class is missing or the resource is not found.
        // With no theme given, the resource context's own theme is used.
        return loadFromResources(resourceContext, resId, theme == null ? resourceContext.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context, int resId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    private static Drawable loadFromCompat(Context context, int resId, Resources.Theme theme) {
        return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(context, theme) : context, resId);
    }
}
