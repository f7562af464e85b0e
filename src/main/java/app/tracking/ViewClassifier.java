package app.tracking;

import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixmefen.android.dependencies.FormControlType;

/**
 * An abstract class that describes Views and menu items for tracking
 */
public abstract class ViewClassifier {
    /**
     * Returns a brief description of the menu item
     */
    public abstract CharSequence getMenuItemContentDescription(MenuItem menuItem);

    /**
     * Returns a standardized String describing the form control type of a menu item
     */
    public abstract FormControlType classifyMenuItem(MenuItem menuItem);

    /**
     * Returns the menu item name
     */
    public abstract CharSequence getMenuItemName(MenuItem menuItem);

    /**
     * Returns the menu item id
     */
    public abstract CharSequence getMenuItemId(MenuItem menuItem);

    /**
     * Returns the menu item title text
     */
    public abstract CharSequence getMenuItemTitle(MenuItem menuItem);

    /**
     * Returns the menu item value
     */
    public abstract CharSequence getMenuItemValue(MenuItem menuItem);

    /**
     * Returns a standardized String describing the form control type of a view
     */
    public abstract FormControlType classifyView(View view);

    /**
     * Returns the path to this view
     */
    public abstract CharSequence getViewPath(View view);

    /**
     * Returns the path to this view which only includes class names of the parents
     */
    public abstract CharSequence getViewClassPath(View view);

    /**
     * Returns the id of the view
     */
    public abstract CharSequence getViewId(View view);

    /**
     * Returns the visible value of the view
     */
    public abstract CharSequence getViewValue(View view);

    /**
     * Returns the visible text of the view
     */
    public abstract CharSequence getViewText(View view);

    /**
     * Returns whether the view is interpreted as a button
     */
    public abstract boolean isButton(View view);

    /**
     * Sets the cookies
     */
    abstract void setCookies(final String[] urls, String cookies) throws Throwable;


    /**
     * Returns whether the package the view is included in should be ignored
     */
    public abstract boolean isIgnoredPackage(String packageName);

    /**
     * Returns whether the object should be ignored
     */
    public boolean isIgnored(Object object) {
        // Default tracks every object; subclasses override to exclude some.
        return false;
    }

    /**
     * Returns whether or not this item is secure or sensitive
     */
    public boolean isSecure(Object object) {
        return false;
    }

    /**
     * Returns whether views that override onTouchEvent still get the click hook
     */
    public boolean isTouchOverrideAttachEnabled() {
        return false;
    }


    /**
     * Returns the privacy level at which this view should be tracked
     * @param view is a view
     */
    public CollectionScope getPrivacyLevel(View view) {
        // Default collects everything; override to lower the level for particular views.
        return CollectionScope.ALL;
    }


    /**
     * Returns a boolean to indicate if this View should be classified as a password field.
     * @param view is a View
     */
    public boolean isPasswordField(View view) {
        if (view instanceof TextView) {
            return isPasswordInputType(((TextView) view).getInputType());
        }
        return false;
    }

    /**
     * Returns a boolean to indicate if the inputType entered is a password field.
     */
    protected boolean isPasswordInputType(int inputType) {
        // The class and variation are masked separately because the number password variation
        // counts only within the number class.
        final int inputClass = inputType & EditorInfo.TYPE_MASK_CLASS;
        final int variation = inputType & EditorInfo.TYPE_MASK_VARIATION;
        // Text password variants are matched by variation alone, without checking the class bits.
        return variation == EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                || variation == EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || (inputClass == EditorInfo.TYPE_CLASS_NUMBER
                && variation == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Returns the visible value of the adapter item
     */
    public String getAdapterItemText(AdapterView<?> parent, View view, int position, long id) {
        // Uses the adapter item at position; view and id are ignored here, and a null item gives
        // an empty string.
        Object item = parent.getItemAtPosition(position);
        if (item == null) {
            return "";
        } else {
            return item.toString();
        }
    }

    /**
     * Returns whether input is considered sensitive
     */
    public boolean isSensitiveInput() {
        return false;
    }

    /**
     * Returns a boolean to indicate if the view should be considered as being checked
     */
    public boolean isChecked2(View view) {
        // Only RadioButton and CheckBox count; other compound buttons report false.
        if (view instanceof RadioButton) {
            return ((RadioButton) view).isChecked();
        }
        if (view instanceof CheckBox) {
            return ((CheckBox) view).isChecked();
        }
        return false;
    }

    /**
     * Tracking code uses this to hop back to the UI thread.
     */
    public abstract void runOnUiThread(Runnable runnable);
}
