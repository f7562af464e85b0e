/*
 * A static line chart of a teaser model's series in which only the highest and lowest points get a
 * visible circle. setChartData rebuilds the entries using each point's index as x and recomputes
 * minValue and maxValue. Those values must be known before buildPointColors runs. buildLineData
 * then styles a single data set, and init disables touch, zoom, axes, description and legend.
 */
package com.dralevan.insights.personetics.teaser.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;


import com.dralevan.insights.insights.R;
import com.github.mikephil.charting.charts.LineChart;

import insights.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import teasers.LineChartTeaserModel;

import app.util3.HtmlUtils;

public class LineChartView extends LineChart {

    /**
     * Infinities act as "unset" markers. The range is reset at the start of each
     * setChartData call.
     */
    private float minValue = Float.POSITIVE_INFINITY;
    private float maxValue = Float.NEGATIVE_INFINITY;

    public LineChartView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    /**
     * Widens the running range to include this point's value. A null point is skipped.
     */
    private void updateRange(ChartPoint point) {

        if (point == null) {
            return;
        }

        this.maxValue = Math.max(point.getValue(), this.maxValue);
        this.minValue = Math.min(point.getValue(), this.minValue);
    }

    /**
     * Colors are compared by exact equality with the range from setChartData, so every point tied
     * for the maximum or minimum gets a colored circle. When all values are equal, the maximum
     * check wins and every circle uses the high color. Example: [3, 7, 1, 7] gives high at indexes
     * 1 and 3, low at index 2, and transparent at index 0.
     */
    private List<Integer> buildPointColors(List<ChartPoint> points) {
        List<Integer> colors = new ArrayList<>();

        if (points == null) {
            return colors;
        }

        for (int i = 0, size = points.size(); i < size; i++) {
            ChartPoint point = points.get(i);
            if (point.getValue() == this.maxValue) {
                colors.add(HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorHigh));
            } else if (point.getValue() == this.minValue) {
                colors.add(HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorLow));
            } else {
                colors.add(ResourcesCompat.getColor(this.getResources(), android.R.color.transparent, null));
            }
        }

        return colors;
    }

    /**
     * Returns LineData holding one data set. Value labels and highlighting are turned off, so the
     * circles alone mark the extremes.
     */
    private LineData buildLineData(List<Entry> entries, List<ChartPoint> points) {

        LineData data = new LineData();

        LineDataSet dataSet = new LineDataSet(entries, "");

        dataSet.setCircleColors(this.buildPointColors(points));
        // A transparent hole over a 3-pixel radius circle makes the extreme points look like
        // rings.
        dataSet.setCircleHoleColor(ResourcesCompat.getColor(this.getResources(), android.R.color.transparent, null));
        dataSet.setCircleRadius(3f);
        dataSet.setValueTextSize(14f);
        dataSet.setLineWidth(2f);
        dataSet.setColor(HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartLineColor));
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);
        data.addDataSet(dataSet);

        return data;
    }

    /**
     * The 2 above and below keeps the highest and lowest circles from being clipped at the chart
     * edges.
     */
    private void applyOffsets() {
        float padding = 2f;
        this.setMinOffset(0f);
        this.setExtraOffsets(0f, padding, 0f, padding);
    }

    /**
     * A null series returns early and keeps the previous data. The range is reset before the loop
     * so that values from an earlier call cannot become the new extremes.
     */
    public void setChartData(LineChartTeaserModel model) {

        final List<ChartPoint> points = model.getSeries();

        if (points == null) {
            return;
        }

        List<Entry> entries = new ArrayList<>();

        this.minValue = Float.POSITIVE_INFINITY;
        this.maxValue = Float.NEGATIVE_INFINITY;

        for (int i = 0, size = points.size(); i < size; i++) {

            ChartPoint point = points.get(i);
            // Each point's x is its index in the series, and y is its raw value, including
            // negatives.
            entries.add(new BarEntry(i, point.getValue()));

            this.updateRange(point);
        }

        this.applyOffsets();

        this.setData(this.buildLineData(entries, points));
        this.invalidate();
    }

    /**
     * The chart's setup hook. It shows only the line, with no axes, grid, legend or touch
     * interaction.
     */
    @Override
    public void init() {
        super.init();

        this.setPinchZoom(false);
        this.setDrawGridBackground(false);

        this.getDescription().setEnabled(false);

        this.getXAxis().setEnabled(false);

        this.getAxisLeft().setEnabled(false);

        this.getAxisRight().setEnabled(false);
        this.getAxisLeft().setDrawGridLines(false);
        this.getAxisRight().setDrawGridLines(false);

        this.getLegend().setEnabled(false);

        this.setDoubleTapToZoomEnabled(false);
        this.setTouchEnabled(false);
    }
}
