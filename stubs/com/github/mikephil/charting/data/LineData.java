// Stand-in for MPAndroidChart, a charting library that no registry serves: the line data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() { super(); }

    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }
}
