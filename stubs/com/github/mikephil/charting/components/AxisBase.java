// Stand-in for MPAndroidChart, a charting library that no registry serves: an axis's settings (the short names are the ones the app's code calls).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The setters only store values, and no axis drawing here reads them.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private ValueFormatter valueFormatter;
    private float spaceMin;
    private float spaceMax;
    private float axisMinimum = Float.NaN;
    private int labelCount = 6;
    private boolean forceLabels;
    private float[] gridDash;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    /** setDrawGridLines */
    public void I(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    /** setDrawAxisLine */
    public void H(boolean enabled) { drawAxisLine = enabled; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    /** setDrawLabels */
    public void J(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    /** setGranularity */
    public void K(float granularity) { this.granularity = granularity; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /** setValueFormatter */
    public void P(ValueFormatter formatter) { valueFormatter = formatter; }

    /** setSpaceMin */
    public void O(float space) { spaceMin = space; }

    /** setSpaceMax */
    public void N(float space) { spaceMax = space; }

    /**
     * This gives NaN until a minimum is set; MPAndroidChart returns the axis minimum it computed.
     */
    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    /**
     * Any count is stored as given; MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }

    public int getLabelCount() { return labelCount; }

    /** enableGridDashedLine */
    public void k(float lineLength, float spaceLength, float phase) { gridDash = new float[] {lineLength, spaceLength, phase}; }
}
