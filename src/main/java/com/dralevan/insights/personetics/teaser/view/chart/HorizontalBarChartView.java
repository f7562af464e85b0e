/*
 * A horizontal bar chart that shows a teaser model's series as bars of absolute value.
 * Non-negative points get the theme's high color and negative points the low color. Each bar is
 * labelled with the point's own label text rather than its number. init turns off touch, zoom,
 * description, legend and all axes, and each setChartData call rebuilds the data from scratch.
 */
package com.dralevan.insights.personetics.teaser.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.ValueFormatter;


import com.dralevan.insights.insights.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import insights.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

import teasers.HorizontalBarChartTeaserModel;

import app.util3.HtmlUtils;

public class HorizontalBarChartView extends HorizontalBarChart {

    public HorizontalBarChartView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public HorizontalBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    /**
     * A null series returns early and leaves any previously set chart data on screen.
     */
    public void setChartData(HorizontalBarChartTeaserModel model) {

        final List<ChartPoint> points = model.getSeries();

        if (points == null) {
            return;
        }

        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        int green = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorHigh);
        int red = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorLow);

        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            // Both value axes start at 0 in init, so bars always grow from zero and the sign is
            // shown only by color. Example: a value of -30 draws a bar of length 30 in the low
            // color.
            float magnitude = Math.abs(point.getValue());
            BarEntry pointEntry = new BarEntry(i, magnitude);

            entries.add(pointEntry);
            colors.add(point.getValue() < 0 ? red : green);
        }

        BarDataSet dataSet = new BarDataSet(entries, "");


        dataSet.setValueTextSize(14);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {

                // Entry x values are the loop indices, so casting back to int recovers the
                // matching ChartPoint. A null point or null label draws nothing.
                final int index = (int) barEntry.getX();

                final ChartPoint point = points.get(index);

                if (point == null || point.getLabel() == null) {
                    return "";
                }

                return point.getLabel();
            }
        });
        dataSet.setColors(colors);
        dataSet.setValueTextColor(HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartTextColor));
        dataSet.setDrawValues(true);
        dataSet.setHighlightEnabled(false);

        BarData data = new BarData(dataSet);
        data.setBarWidth(0.5f);

        // Values are drawn past the bar ends, so the 25 extra on the right leaves room for those
        // labels. The 2 on top and bottom keeps the outer bars from touching the edges.
        float valueYOffset = 2f;
        float valueXOffset = 25f;

        this.setMinOffset(0f);
        this.setExtraOffsets(0f, valueYOffset, valueXOffset, valueYOffset);

        this.setData(data);
        this.invalidate();
    }

    /**
     * The chart's setup hook. It fixes the chart as a static, non-interactive display.
     */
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

        this.getXAxis().setEnabled(false);
    }
}
