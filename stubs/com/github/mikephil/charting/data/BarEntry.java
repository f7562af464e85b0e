// Stand-in for MPAndroidChart, a charting library that no registry serves: a bar's entry.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
