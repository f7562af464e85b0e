/*
 * A horizontal bar chart for a teaser model's series that highlights the last bar and labels every
 * bar with its point's label. Category names become the X axis labels when their count matches the
 * series. init resolves three theme colors into fields and configures a static chart, so those
 * fields are only valid after init. Each setChartData call replaces the chart data.
 */
package com.dralevan.insights.personetics.teaser.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.ValueFormatter;


import com.dralevan.insights.insights.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import insights.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

import teasers.PinChartTeaserModel;

import app.util3.HtmlUtils;

public class PinBarChartView extends HorizontalBarChart {

    /**
     * Resolved from theme attributes in init. They remain 0 until init has run.
     */
    private int defaultColor;
    private int highlightColor;
    private int textColor;

    public PinBarChartView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public PinBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    /**
     * A null series returns early and keeps the previous data. Bars keep their sign, but both
     * value axes start at 0.
     */
    public void setChartData(PinChartTeaserModel model) {

        final List<ChartPoint> points = model.getSeries();

        if (points == null) {
            return;
        }

        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        int size = points.size();

        int lastIndex = size - 1;

        for (int i = 0; i <= lastIndex; i++) {

            ChartPoint point = points.get(i);

            BarEntry pointEntry = new BarEntry(i, point.getValue());

            entries.add(pointEntry);

            // Only the last point uses the highlight color. Example: with 4 points, index 3 is
            // highlighted and indexes 0 to 2 use the default color.
            colors.add(i == lastIndex ? this.highlightColor : this.defaultColor);
        }

        BarDataSet dataSet = new BarDataSet(entries, "");

        dataSet.setValueTextColor(this.textColor);
        dataSet.setValueTextSize(12f);
        dataSet.setColors(colors);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {

                // Entry x is the point's index, so the cast finds its ChartPoint. A null point or
                // null label draws nothing.
                final int index = (int) barEntry.getX();

                final ChartPoint point = points.get(index);

                if (point == null || point.getLabel() == null) {
                    return "";
                }

                return point.getLabel();
            }
        });

        BarData data = new BarData(dataSet);
        data.setBarWidth(0.55f);

        this.setMinOffset(0f);
        // The extra room on the right holds the value labels drawn past the bar ends.
        this.setExtraRightOffset(20f);

        this.setData(data);

        // Category labels are applied only when their count equals the number of points. Otherwise
        // the X axis keeps whatever formatter it already had.
        final List<String> labels = model.getCategories();
        if (labels != null && labels.size() == size) {
            this.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The axis granularity of 1 set in init keeps axis values on whole indexes, so
                    // this cast maps each one to its category.
                    return labels.get((int) value);
                }
            });
        }

        this.invalidate();
    }

    @Override
    public void init() {
        super.init();

        this.setDoubleTapToZoomEnabled(false);
        this.setDrawBarShadow(false);
        this.setDrawGridBackground(false);
        this.setDrawValueAboveBar(true);
        this.setFitBars(true);
        this.setScaleEnabled(false);
        this.setTouchEnabled(false);

        this.getDescription().setEnabled(false);
        this.getLegend().setEnabled(false);

        this.getAxisLeft().setAxisMinimum(0f);
        this.getAxisLeft().setEnabled(false);
        this.getAxisLeft().setDrawGridLines(false);

        this.getAxisRight().setAxisMinimum(0f);
        this.getAxisRight().setEnabled(false);
        this.getAxisRight().setDrawGridLines(false);

        this.getXAxis().setEnabled(true);
        this.getXAxis().setDrawAxisLine(false);
        this.getXAxis().setDrawGridLines(false);
        this.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        this.getXAxis().setGranularity(1f);

        // Colors are looked up once from the theme. A theme change after init is not picked up.
        this.defaultColor = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorDefault);
        this.highlightColor = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorHigh);
        this.textColor = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartTextColor);
    }
}
