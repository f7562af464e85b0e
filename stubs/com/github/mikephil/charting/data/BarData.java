// Stand-in for MPAndroidChart, a charting library that no registry serves: the bar data sets of a chart and their bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<IDataSet<BarEntry>> {
    private float barWidth = 0.85f;

    @SafeVarargs
    public BarData(IDataSet<BarEntry>... dataSets) { super(new ArrayList<>(Arrays.asList(dataSets))); }

    public float getBarWidth() { return barWidth; }

    /** getBarWidth */
    public float x() { return barWidth; }

    public void setBarWidth(float width) { barWidth = width; }
}
