// Stand-in for MPAndroidChart, a charting library that no registry serves: a list of pie slices and their settings (the short names are the ones the app's code calls).
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    /** setDrawValues */
    public void J(boolean enabled) { setDrawValues(enabled); }

    /** setSliceSpace */
    public void Z0(float space) { sliceSpace = space; }

    public float getSliceSpace() { return sliceSpace; }

    /** setSelectionShift */
    public void Y0(float shift) { selectionShift = shift; }

    /** setColors */
    public void K0(List<Integer> colors) { setColors(colors); }

    /** setColors from colour resource ids */
    public void M0(int[] colorResources, Context context) {
        List<Integer> list = new ArrayList<>();
        for (int id : colorResources) list.add(context.getColor(id));
        setColors(list);
    }
}
