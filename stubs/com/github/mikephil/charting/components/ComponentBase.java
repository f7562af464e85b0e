// Stand-in for MPAndroidChart, a charting library that no registry serves: what every chart component has (the short names are the ones the app's code calls).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /** setEnabled */
    public void g(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    /** setTextColor */
    public void h(int color) { textColor = color; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float size) { textSize = size; }

    /** setTextSize */
    public void i(float size) { textSize = size; }
}
