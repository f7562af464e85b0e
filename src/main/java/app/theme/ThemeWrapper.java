/*
 * Builds a Context for a view that carries the materialThemeOverlay resolved from the view's
 * attributes and default style. It wraps the given context in a ContextThemeWrapper with that
 * overlay, then applies the theme from android:theme, or from the library theme attribute when
 * android:theme is absent, on top. When no overlay is set, or the context is already wrapped with
 * the same overlay, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeWrapper {

    /**
     * Order matters: readThemeAttr reads index 0 as android:theme and index 1 as the library
     * theme.
     */
    private static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme,
    };
    private static final int[] OVERLAY_ATTRS = new int[]{
            R.attr.materialThemeOverlay
    };

    private static int readThemeAttr(Context context,
                                     AttributeSet attrs) {
        // No default style is passed here, so only the attribute set and the context theme are
        // consulted.
        TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);

        int theme = ta.getResourceId(0, 0 /* defValue */);
        int materialTheme = ta.getResourceId(1, 0 /* defValue */);

        ta.recycle();
        // android:theme wins when both are set; 0 means neither was found.
        return theme == 0 ? materialTheme : theme;
    }

    private static int readOverlayAttr(Context context,
                                       AttributeSet attrs,
                                       int defStyleAttr,
                                       int defStyleRes) {
        // Unlike readThemeAttr, this also consults defStyleAttr and defStyleRes, so a default
        // style can supply the overlay.
        TypedArray ta = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        int overlay = ta.getResourceId(0, 0 /* defValue */);

        ta.recycle();
        return overlay;
    }

    public static Context createThemedContext(Context context,
                                              AttributeSet attrs,
                                              int defStyleAttr,
                                              int defStyleRes) {
        final int overlayThemeResId = readOverlayAttr(context, attrs, defStyleAttr, defStyleRes);

        // Check whether we are currently wrapping a context with the same overlay theme.
        final boolean alreadyThemedContext =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId;
        // A zero overlay returns the context as is, even if the attributes set android:theme.
        if (overlayThemeResId != 0 && !alreadyThemedContext) {
            Context themedContext = new ContextThemeWrapper(context, overlayThemeResId);

            // The theme attribute is read from the original context, not from the wrapper.
            int themeResId = readThemeAttr(context, attrs);
            if (themeResId != 0) {
                // Forcing the style lets the view's own theme override matching overlay values.
                // For example, with overlay X and android:theme Y, attributes defined in both
                // resolve to Y.
                themedContext.getTheme().applyStyle(themeResId, true /* force */);
            }
            return themedContext;
        }

        return context;
    }

}
