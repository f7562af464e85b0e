// Stand-in for MPAndroidChart, a charting library that no registry serves: a line's entries and its drawing settings (the short names are the ones the app's code calls).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    private IFillFormatter fillFormatter;
    private boolean drawHorizontalHighlightIndicator = true;
    private float highlightLineWidth = 0.5f;
    private int highlightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }

    /** setColor */
    public void J0(int color) { setColor(color); }

    @Override public float getLineWidth() { return lineWidth; }

    /**
     * Stores the width as given, unlike MPAndroidChart, which clamps it to 0.2–10 and converts it
     * from dp to pixels; f1 below also skips both steps.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    /** setLineWidth */
    public void f1(float width) { lineWidth = width; }

    /** setCubicIntensity */
    public void n1(float intensity) { cubicIntensity = intensity; }

    /** setDrawCircles */
    public void p1(boolean enabled) { drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    /** setDrawCircleHole */
    public void o1(boolean enabled) { drawCircleHole = enabled; }

    /**
     * Stores any radius as given, unlike MPAndroidChart, which converts a radius of 1 or more from
     * dp to pixels and ignores a smaller one; m1 and l1 also skip that conversion and check.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    /** setCircleRadius */
    public void m1(float radius) { circleRadius = radius; }

    public float getCircleRadius() { return circleRadius; }

    /** setCircleHoleRadius */
    public void l1(float radius) { circleHoleRadius = radius; }

    /** setCircleColor */
    public void i1(int color) { circleColors = new ArrayList<>(); circleColors.add(color); }

    public void setCircleColors(List<Integer> colors) { circleColors = new ArrayList<>(colors); }

    public int getCircleColor(int index) { return circleColors.get(index % circleColors.size()); }

    public void setCircleHoleColor(int color) { circleHoleColor = color; }

    /** setDrawFilled */
    public void b1(boolean enabled) { drawFilled = enabled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    @Override public int getFillColor() { return fillColor; }

    /** setFillColor */
    public void d1(int color) { fillColor = color; fillDrawable = null; }

    @Override public int getFillAlpha() { return fillAlpha; }

    /** setFillAlpha */
    public void c1(int alpha) { fillAlpha = alpha; }

    @Override public Drawable getFillDrawable() { return fillDrawable; }

    /** setFillDrawable */
    public void e1(Drawable drawable) { fillDrawable = drawable; }

    @Override public IFillFormatter getFillFormatter() { return fillFormatter; }

    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }

    /** setDrawHorizontalHighlightIndicator */
    public void Y0(boolean enabled) { drawHorizontalHighlightIndicator = enabled; }

    /** setHighlightLineWidth */
    public void a1(float width) { highlightLineWidth = width; }

    /** setHighLightColor */
    public void W0(int color) { highlightColor = color; }
}
