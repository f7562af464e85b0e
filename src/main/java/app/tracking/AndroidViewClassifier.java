/*
 * Android implementation of ViewClassifier that turns views and menu items into tracking
 * descriptors. Form control types come from an instanceof chain ordered from subclasses to
 * superclasses. Values are read per widget kind, with password fields replaced by "***". Paths are
 * built by walking the parent chain from the nearest parent out to the root. It also writes
 * cookies through the WebView CookieManager and posts work through a Handler bound to the main
 * Looper.
 */
package app.tracking;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixmefen.android.dependencies.FormControlType;

import java.util.Calendar;

/**
 * A class that describes Android Views and menu items for tracking
 */
public class AndroidViewClassifier extends ViewClassifier {

    /**
     * Bound to the main Looper when the object is created, so runOnUiThread always queues onto the
     * main thread, even when called from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the class path of the view's parents
     */
    public static String getViewClassPathFromParent(View view) {
        // The view itself is not included; only its ancestors contribute segments.
        return buildClassPath(view.getParent());
    }

    /**
     * Returns the class hierarchy path to the View
     */
    public static String buildClassPath(ViewParent parent) {
        // Walks outward from the given parent, adding "/" and then the name from
        // TrackingUtils.getViewType for each ancestor; a non-View parent at the top, or a View
        // whose type is null, adds only "/".
        StringBuilder sb = new StringBuilder();
        ViewParent p = parent;
        while (p != null) {
            sb.append("/");
            if (p instanceof View) {
                String className = TrackingUtils.getViewType((View) p);
                if (className != null) {
                    sb.append(className);
                }
            }
            p = p.getParent();
        }
        return sb.toString();
    }

    /**
     * Returns the value of the path to the View
     * This is useful to differentiate between multiple views
     */
    public static String buildViewPath(View view) {
        // Same walk as buildClassPath but uses each ancestor's TrackingUtils.getViewValue, so
        // sibling subtrees with different values get different paths.
        return buildParentPath(view.getParent());
    }

    /**
     * Returns the value of the path to the View
     * This is useful to differentiate between multiple views
     */
    public static String buildParentPath(ViewParent parent) {
        StringBuilder sb = new StringBuilder();
        ViewParent p = parent;
        while (p != null) {
            sb.append("/");
            if (p instanceof View) {
                String v = TrackingUtils.getViewValue((View) p);
                if(v != null){
                    sb.append(v);
                }
            }
            p = p.getParent();
        }
        return sb.toString();
    }

    @Override
    public FormControlType classifyMenuItem(MenuItem menuItem) {
        // Every menu item is classified as SELECT, whatever it contains.
        return FormControlType.SELECT;
    }

    /**
     * The password check runs first because password inputs are TextViews and would otherwise be
     * classified as TEXT.
     */
    @Override
    public FormControlType classifyView(View view) {
        // Find most specialized views
        if (isPasswordField(view)) {
            return FormControlType.PASSWORD;
        } else if (view instanceof RatingBar) {
            return FormControlType.SELECT;
        } else if (view instanceof AdapterView || view instanceof ProgressBar || view instanceof DatePicker || view instanceof TimePicker) {
            return FormControlType.SELECT;
        } else if (view instanceof CompoundButton) {
            if (view instanceof CheckBox) {
                return FormControlType.CHECKBOX;
            } else if (view instanceof RadioButton) {
                return FormControlType.RADIO;
            } else {
                return FormControlType.BUTTON;
            }
        } else if (view instanceof Button) {
            return FormControlType.BUTTON;
        } else if (view instanceof TextView) {
            return FormControlType.TEXT;
        } else if (view instanceof ImageButton) {
            return FormControlType.BUTTON;
        } else if (view instanceof ImageView) {
            return FormControlType.IMAGE;
        }
        // Views matching none of these, such as plain layouts, get null.
        return null;
    }


    @Override
    public CharSequence getViewPath(View view) {
        return buildViewPath(view);
    }

    @Override
    public CharSequence getViewClassPath(View view) {
        return getViewClassPathFromParent(view);
    }

    @Override
    public CharSequence getMenuItemId(MenuItem menuItem) {
        final int resourceId = menuItem.getItemId();
        // 0 is Menu.NONE and -1 is View.NO_ID, so items without an id report null.
        if (resourceId == -1 || resourceId == 0) {
            return null;
        } else {
            return Integer.toString(resourceId);
        }
    }

    @Override
    public CharSequence getViewId(View view) {
        // -1 is View.NO_ID, so views without an id yield null.
        final int resourceId = view.getId();
        if (resourceId == -1) {
            return null;
        }
        CharSequence id;
        try {
            // Returns the resource entry name; an id with no resource entry falls back to its
            // decimal number as a string.
            id = view.getResources().getResourceEntryName(resourceId);
        } catch (Resources.NotFoundException e) {
            id = Integer.toString(resourceId);
        }
        return id;
    }

    @Override
    public CharSequence getViewText(View view) {
        // CompoundButtons report their label text, while any other TextView, including plain
        // Buttons, reports its hint rather than its content.
        if (view instanceof CompoundButton) {
            return TrackingUtils.toStringOrNull(((CompoundButton) view).getText());
        }
        if (view instanceof TextView) {
            return TrackingUtils.toStringOrNull(((TextView) view).getHint());
        }
        return null;
    }

    @Override
    public CharSequence getMenuItemContentDescription(MenuItem menuItem) {
        return null;
    }

    @Override
    public CharSequence getMenuItemName(MenuItem menuItem) {
        return null;
    }

    @Override
    public CharSequence getMenuItemTitle(MenuItem menuItem) {
        return TrackingUtils.toStringOrNull(menuItem.getTitle());
    }

    @Override
    public CharSequence getMenuItemValue(MenuItem menuItem) {
        return null;
    }

    @Override
    public CharSequence getViewValue(View view) {
        // Password fields are masked before any other branch, so this method never returns their
        // text.
        if (isPasswordField(view)) {
            return "***";
        }
        // Spinner is an AdapterView, not a TextView, so it needs its own branch; an empty
        // selection yields null.
        if (view instanceof Spinner) {
            final Spinner spinnerView = (Spinner) view;
            final Object selectedItem = spinnerView.getSelectedItem();
            if (selectedItem == null) {
                return null;
            }
            return TrackingUtils.toStringOrNull(selectedItem.toString());
        } else if (view instanceof CompoundButton) {
            return TrackingUtils.booleanToString(((CompoundButton) view).isChecked());
        } else if (view instanceof Button) {
            return TrackingUtils.booleanToString(((Button) view).isPressed());
        } else if (view instanceof TextView) {
            return TrackingUtils.toStringOrNull(((TextView) view).getText());
        } else if (view instanceof RatingBar) {
            RatingBar rb = (RatingBar) view;
            return String.valueOf(rb.getRating());
        } else if (view instanceof ProgressBar) {
            ProgressBar pb = (ProgressBar) view;
            return String.valueOf(pb.getProgress());
        } else {
            // Other views, such as an ImageView, log a warning and yield null.
            Csa.getLogger().logInstrumentationWarning("Unhandled View class [" + view.getClass()
                    + "]");
            return null;
        }
    }

    @Override
    public boolean isIgnoredPackage(String packageName) {
        // Prefix match: any name starting with one of these strings is ignored.
        return packageName.startsWith("com.android")
                || packageName.startsWith("android.view")
                || packageName.startsWith("android.widget")
                || packageName.startsWith("android.support.design")
                || packageName.startsWith("com.google.android.material")
                || packageName.startsWith("androidx.appcompat.widget.SwitchCompat")
                || packageName.startsWith("androidx.appcompat.widget.SwitchCompat");
    }

    @Override
    public boolean isButton(View view) {
        return view instanceof Button || view instanceof ImageButton;
    }

    @Override
    void setCookies(final String[] urls, String cookies) throws Throwable {
        // Does nothing when cookies are null or empty, or when no URLs are given.
        if ((cookies != null) && (!cookies.isEmpty()) && (urls != null) && (urls.length > 0)) {
            final CookieManager cookieManager = CookieManager.getInstance();
            if (null != cookieManager) {
                cookieManager.setAcceptCookie(true);
                Calendar expiration = Calendar.getInstance();  // cookie expires in 30 days
                expiration.add(Calendar.DAY_OF_MONTH, 30);
                for (String url : urls) {
                    // The same cookie string and expiry are set for every URL, with path=/
                    // appended.
                    cookieManager.setCookie(url, cookies + ";expires=" + expiration.getTime() + ";path=/");
                }
            }
        }
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
