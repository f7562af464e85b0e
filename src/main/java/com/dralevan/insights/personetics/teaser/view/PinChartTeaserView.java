/*
 * Teaser widget wrapping a PinBarChartView. initViews finds the chart, and bind passes it the full
 * model after the base class binds shared teaser content.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.chart.PinBarChartView;

import teasers.PinChartTeaserModel;

/**
 * Layout widget that contains a pin bar chart
 * Bound to teasermodel.PinChartTeaserModel
 */
public class PinChartTeaserView extends BaseTeaserView<PinChartTeaserModel>{

    private PinBarChartView chartView;

    public PinChartTeaserView(Context context) {
        this(context, null);
    }

    public PinChartTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PinChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        // Requires a PinBarChartView with id chart_view in ins_view_teaser_pin_chart; a different
        // view type would fail the cast.
        chartView = (PinBarChartView)rootView.findViewById(R.id.chart_view);
    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_pin_chart;
    }

    @Override
    public void bind(PinChartTeaserModel data) {
        super.bind(data);
        // The chart reads its bars straight from the model.
        chartView.setChartData(data);
    }
}
