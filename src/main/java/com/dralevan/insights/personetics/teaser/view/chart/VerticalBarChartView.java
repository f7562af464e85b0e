/*
 * A vertical bar chart for at most six points of a teaser model's series. Every bar but the last
 * uses the default color, and the last bar is highlighted and is the only one with a value label.
 * Category names label the X axis when their count matches the truncated series. Side padding is
 * derived from the bar count, so fewer bars sit closer to the center. init resolves the two colors
 * into fields and turns off touch, zoom, legend and the value axis labels.
 */
package com.dralevan.insights.personetics.teaser.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.utils.Utils;

import kotlin.collections.CollectionsKt;

import com.dralevan.insights.insights.R;
import com.github.mikephil.charting.charts.BarChart;

import insights.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

import teasers.VerticalBarChartTeaserModel;

import app.util3.HtmlUtils;

public class VerticalBarChartView extends BarChart {

    private int defaultColor;
    private int highlightColor;

    public VerticalBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChartData(VerticalBarChartTeaserModel model) {
        if (model.getSeries() == null){
            return;
        }

        // Both lists are cut to their first six items, so the size check below compares counts
        // after truncation. Example: 8 points and 8 categories become 6 and 6, and the labels are
        // applied.
        final List<ChartPoint> points = CollectionsKt.take(model.getSeries(), 6);
        final List<String> labels = model.getCategories() == null ? null : CollectionsKt.take(model.getCategories(), 6);

        final List<BarEntry> entries = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        int size = points.size();

        int lastIndex = size - 1;

        for (int i = 0; i <= lastIndex; i++) {
            ChartPoint point = points.get(i);
            BarEntry pointEntry = new BarEntry(i, point.getValue());
            entries.add(pointEntry);
            // Only the last kept point is highlighted. With 6 kept points, that is index 5.
            colors.add(i == lastIndex ? this.highlightColor : this.defaultColor);
        }

        final BarDataSet dataSet = new BarDataSet(entries, "");
        // Value labels use the highlight color, matching the only bar that shows one.
        dataSet.setValueTextColor(this.highlightColor);
        dataSet.setValueTextSize(14f);
        dataSet.setColors(colors);
        dataSet.setValueTypeface(Typeface.DEFAULT_BOLD);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {

                final int index = (int) barEntry.getX();

                // Every bar other than the last returns an empty label, and so does the last bar
                // when its point or label is null.
                if (index == lastIndex) {
                    final ChartPoint point = points.get(index);
                    if (point != null && point.getLabel() != null) {
                        return point.getLabel();
                    }
                }

                return "";
            }
        });

        BarData data = new BarData();
        data.setBarWidth(0.55f);
        data.addDataSet(dataSet);

        this.setData(data);
        // The chart is notified after setData, before the axis formatter and viewport offsets are
        // changed.
        this.notifyDataSetChanged();

        // A mismatched or null category list leaves the X axis with its existing formatter.
        if (labels != null && labels.size() == size) {
            getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return labels.get((int) value);
                }
            });
        }

        // Offsets are converted from dp to pixels. The horizontal padding is 150 divided by the
        // bar count, so 3 bars give 50 dp on each side and 6 bars give 25 dp. Top and bottom use
        // the chart's minimum offset.
        float offset = Utils.convertDpToPixel(getMinOffset());
        float extraOffset = Utils.convertDpToPixel(150f / (float) points.size());
        this.setViewPortOffsets(extraOffset, offset, extraOffset, offset);

        this.invalidate();
    }

    /**
     * The chart's setup hook. Both value axes start at 0 with no line, grid or labels, and the X
     * axis shows one label per whole index at the bottom.
     */
    @Override
    public void init() {
        super.init();

        this.setDrawBarShadow(false);
        this.setDrawGridBackground(false);
        this.setFitBars(true);
        this.setScaleEnabled(false);
        this.setTouchEnabled(false);

        this.getDescription().setEnabled(false);
        this.getLegend().setEnabled(false);

        this.getAxisLeft().setAxisMinimum(0f);
        this.getAxisLeft().setDrawAxisLine(false);
        this.getAxisLeft().setDrawGridLines(false);
        this.getAxisLeft().setDrawLabels(false);

        this.getAxisRight().setAxisMinimum(0f);
        this.getAxisRight().setDrawAxisLine(false);
        this.getAxisRight().setDrawLabels(false);
        this.getAxisRight().setDrawGridLines(false);

        this.getXAxis().setDrawAxisLine(false);
        this.getXAxis().setDrawGridLines(false);
        this.getXAxis().setDrawLabels(true);
        this.getXAxis().setGranularity(1f);
        this.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // The default and highlight colors are read from the theme once, here. setChartData relies
        // on these values.
        this.defaultColor = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorDefault);
        this.highlightColor = HtmlUtils.resolveColorInt(this.getContext(), R.attr.insightTeaserChartColorHigh);
    }
}
