// Stand-in for MPAndroidChart, a charting library that no registry serves: line and bar data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    /** setData(LineData) */
    public void G(LineData data) { lineData = data; rebuild(); }

    /** setData(BarData) */
    public void F(BarData data) { barData = data; rebuild(); }

    public LineData getLineData() { return lineData; }

    public BarData getBarData() { return barData; }

    private void rebuild() {
        mDataSets.clear();
        if (barData != null) mDataSets.addAll(barData.h());
        if (lineData != null) mDataSets.addAll(lineData.h());
    }
}
