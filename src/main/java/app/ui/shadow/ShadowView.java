package app.ui.shadow;

import android.graphics.drawable.Drawable;

/**
 * View contract for turning shadows on, setting a background and reserving padding.
 */
public interface ShadowView {
    boolean isShadowEnabled();

    void setBackground(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);
}
