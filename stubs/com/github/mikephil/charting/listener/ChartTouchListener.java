// Stand-in for MPAndroidChart, a charting library that no registry serves: a chart's touch handler; it keeps the last highlight.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.highlight.Highlight;

public class ChartTouchListener implements View.OnTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    private Highlight lastHighlighted;

    public void setLastHighlighted(Highlight highlight) { lastHighlighted = highlight; }

    @Override
    public boolean onTouch(View v, MotionEvent event) { return false; }
}
