/*
 * Helpers that recolor views and text through RuntimeConfig, which maps a color or dimension
 * resource ID to the value actually applied, and that return early for a null view. The background
 * setters change the existing drawable in place. They therefore do nothing unless the view already
 * has a background of the expected drawable type.
 */
package app.ui.style;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.config.RuntimeConfig;

import androidx.core.content.res.ResourcesCompat;

public class ViewColors {

    public static void setBackgroundColor(View view, int colorRes) {
        if (view == null) {
            return;
        }

        Drawable backgroundRaw = view.getBackground();

        // Backgrounds that are not plain ColorDrawables, such as shapes or images, are left
        // untouched without error.
        if (backgroundRaw instanceof ColorDrawable) {
            ((ColorDrawable) backgroundRaw).setColor(RuntimeConfig.getColorConfig(colorRes));
        }
    }

    public static void setBackgroundResource(View view, int resource) {
        if (view == null) {
            return;
        }
        Resources resources = view.getResources();
        // Unlike the other helpers, this replaces the background outright and does not go through
        // RuntimeConfig.
        Drawable drawable = ResourcesCompat.getDrawable(resources, resource, null);
        view.setBackground(drawable);
    }

    public static void setGradientColor(View view, int colorRes) {
        if (view == null) {
            return;
        }

        Drawable drawable = view.getBackground();

        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            int mappedColor = RuntimeConfig.getColorConfig(colorRes);
            gradientDrawable.setColor(mappedColor);
        }
    }

    public static void setGradientStroke(View view, int colorRes, int widthRes) {
        if (view == null) {
            return;
        }

        Drawable drawable = view.getBackground();

        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            float width = RuntimeConfig.getDimensionConfig(widthRes);
            int mappedColor = RuntimeConfig.getColorConfig(colorRes);
            // The dimension is truncated by the int cast, so a configured 1.5 gives a stroke width
            // of 1.
            gradientDrawable.setStroke((int) width, mappedColor);
        }
    }

    public static void setTextColorRes(TextView textView, int colorRes) {
        if (textView == null) {
            return;
        }

        int mappedColor = RuntimeConfig.getColorConfig(colorRes);

        // Sets one color for all text states, replacing any color state list the view had.
        textView.setTextColor(mappedColor);
    }

    public static void setLinkTextColor(TextView textView, int colorRes) {
        if (textView == null) {
            return;
        }

        int mappedColor = RuntimeConfig.getColorConfig(colorRes);

        textView.setLinkTextColor(mappedColor);
    }
}
