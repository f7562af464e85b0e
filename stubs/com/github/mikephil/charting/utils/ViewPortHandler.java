// Stand-in for MPAndroidChart, a charting library that no registry serves: the content area of a chart.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() { return mContentRect; }
}
