// Stand-in for MPAndroidChart, a charting library that no registry serves: turns chart values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.format(java.util.Locale.US, "%.1f", value); }

    public String getBarLabel(BarEntry barEntry) { return getFormattedValue(barEntry.getY()); }
}
