/*
 * Teaser widget that lays out one PieChartSliceView per slice in the model inside a LinearLayout
 * container. Each bind rebuilds the container's children from the model's slice list.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dralevan.insights.insights.R;

import teasers.PieChartTeaserModel;
import teaserwidget.PieChartSliceView;

/**
 * Layout widget that contains pie chart slices
 * Bound to teasermodel.PieChartTeaserModel
 */
public class PieChartTeaserView extends BaseTeaserView<PieChartTeaserModel> {

    private LinearLayout container;

    public PieChartTeaserView(Context context) {
        this(context, null);
    }

    public PieChartTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PieChartTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);
        container = (LinearLayout)rootView.findViewById(R.id.container);
    }

    @Override protected int getLayout() {
        return R.layout.ins_view_teaser_pie_chart;
    }

    @Override
    public void bind(PieChartTeaserModel data) {
        super.bind(data);
        // Clearing first keeps a rebind from stacking new slices after old ones. An empty slice
        // list leaves the container blank.
        container.removeAllViews();

        for (PieChartTeaserModel.PieChartSliceModel slice : data.getSlices()) {
            PieChartSliceView sliceView = new PieChartSliceView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Every slice gets the same weight of 1, so the container's space is shared evenly.
            // With three slices, each gets a third.
            lp.weight = 1;
            // Centers each slice's own children horizontally within its share.
            sliceView.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            sliceView.setLayoutParams(lp);
            sliceView.setSlice(slice);
            container.addView(sliceView);
        }
    }
}
