/*
 * Teaser widget that wraps a HorizontalBarChartView. initViews locates the chart inside the
 * inflated layout, and bind hands it the whole model after the base class binds shared teaser
 * content.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.chart.HorizontalBarChartView;

import teasers.HorizontalBarChartTeaserModel;

/**
 * Layout widget that contains a horizontal bar chart
 * Bound to teasermodel.HorizontalBarChartTeaserModel
 */
public class HorizontalBarChartTeaserView extends BaseTeaserView<HorizontalBarChartTeaserModel> {
    private HorizontalBarChartView chartView;

    public HorizontalBarChartTeaserView(Context context) {
        this(context, null);
    }

    public HorizontalBarChartTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalBarChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        // The chart view must carry id chart_view in ins_view_teaser_horizontal_bar_chart, or the
        // cast target is null and bind fails.
        chartView = (HorizontalBarChartView)rootView.findViewById(R.id.chart_view);
    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_horizontal_bar_chart;
    }

    @Override
    public void bind(HorizontalBarChartTeaserModel data) {
        super.bind(data);
        // The model is passed as is; the chart view itself reads the bar data from it.
        chartView.setChartData(data);
    }
}
