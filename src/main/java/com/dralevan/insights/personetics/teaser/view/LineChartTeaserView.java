/*
 * Teaser widget pairing a LineChartView with an account name and a balance. initViews finds all
 * three child views. bind gives the model to the chart and copies the name and balance text.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dralevan.insights.insights.R;
import com.dralevan.insights.personetics.teaser.view.chart.LineChartView;

import teasers.LineChartTeaserModel;

/**
 * Layout widget that contains a line chart along with account balance information.
 * Has two main elements: chart itself and account balance information.
 * Bound to teasermodel.LineChartTeaserModel
 */
public class LineChartTeaserView extends BaseTeaserView<LineChartTeaserModel> {

    private LineChartView chartView;
    private TextView balanceText;
    private TextView accountNameText;

    public LineChartTeaserView(Context context) {
        this(context, null);
    }

    public LineChartTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LineChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        // These ids must exist in ins_view_teaser_line_chart, or the fields stay null and bind
        // throws.
        chartView = (LineChartView)rootView.findViewById(R.id.chart_view);
        accountNameText = (TextView)rootView.findViewById(R.id.account_name);
        balanceText = (TextView)rootView.findViewById(R.id.balance);

    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_line_chart;
    }

    @Override
    public void bind(LineChartTeaserModel data) {
        super.bind(data);
        chartView.setChartData(data);
        // Unlike the figure teasers, empty values here are not hidden. A null string just shows
        // blank text in the TextView.
        accountNameText.setText(data.getAccountName());
        balanceText.setText(data.getBalance());
    }
}
