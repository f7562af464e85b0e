// Stand-in for MPAndroidChart, a charting library that no registry serves: a labelled list of entries with its colours and value settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The set holds its colours and value settings, but nothing here draws values or labels from them.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private final String label;
    protected List<Integer> colors = new ArrayList<>();
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private ValueFormatter valueFormatter;
    private Typeface valueTypeface;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return mValues; }

    public String getLabel() { return label; }

    @Override public int getEntryCount() { return mValues.size(); }

    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    @Override public T s(int index) { return mValues.get(index); }

    @Override public int G0(Entry e) { return mValues.indexOf(e); }

    @Override public void a(boolean enabled) { highlightEnabled = enabled; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    @Override public boolean isHighlightEnabled() { return highlightEnabled; }

    public int getColor() { return colors.get(0); }

    @Override public int getColor(int index) { return colors.get(index % colors.size()); }

    public List<Integer> getColors() { return colors; }

    public void setColor(int color) { colors = new ArrayList<>(); colors.add(color); }

    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public float getValueTextSize() { return valueTextSize; }

    /**
     * The size is kept as given; MPAndroidChart converts it from dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public Typeface getValueTypeface() { return valueTypeface; }

    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
}
