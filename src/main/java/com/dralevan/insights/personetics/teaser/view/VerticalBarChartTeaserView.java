/*
 * Teaser widget wrapping a VerticalBarChartView. initViews locates the chart, and bind forwards
 * the full model to it after the base class binds shared teaser content.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.chart.VerticalBarChartView;

import teasers.VerticalBarChartTeaserModel;

/**
 * Layout widget that contains a vertical bar chart
 * Bound to teasermodel.VerticalBarChartTeaserModel
 */
public class VerticalBarChartTeaserView extends BaseTeaserView<VerticalBarChartTeaserModel> {

    private VerticalBarChartView chartView;

    public VerticalBarChartTeaserView(Context context) {
        this(context, null);
    }

    public VerticalBarChartTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBarChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VerticalBarChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        // Expects a VerticalBarChartView with id chart_view in ins_view_teaser_vertical_bar_chart;
        // otherwise the cast or bind fails.
        chartView = (VerticalBarChartView)rootView.findViewById(R.id.chart_view);
    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_vertical_bar_chart;
    }

    @Override
    public void bind(VerticalBarChartTeaserModel data) {
        super.bind(data);
        // The chart draws its bars from the model it is given.
        chartView.setChartData(data);
    }
}
