// Stand-in for MPAndroidChart, a charting library that no registry serves: the animation phase of a chart (this stand-in does not animate: both phases stay 1).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }

    public float getPhaseY() { return mPhaseY; }
}
