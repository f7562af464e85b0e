// Stand-in for MPAndroidChart, a charting library that no registry serves: a list of bar entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }
}
