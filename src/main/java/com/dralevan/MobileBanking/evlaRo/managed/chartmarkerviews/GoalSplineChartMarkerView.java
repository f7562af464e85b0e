/*
 * Draws the goal chart's callout for a highlighted entry: its date, its own value, and two pairs
 * of values read at the same position from other datasets of the shared LineData. ButterKnife
 * binds the views in the constructor. release unbinds them and drops the data and the date
 * formatter, so refreshContent and setRootVisible can't be used after it.
 */
package com.dralevan.MobileBanking.evlaRo.managed.chartmarkerviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import app.amount.TimeAxisFormatter;

import com.github.mikephil.charting.data.BaseEntry;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.util3.CurrencyFormatter;

public class GoalSplineChartMarkerView extends MarkerView {

    @BindView(R.id.llayout_markerview_root)
    LinearLayout llayout_markerview_root;

    @BindView(R.id.textview_title_date)
    TextView textview_title_date;

    @BindView(R.id.textview_50th_percentile)
    TextView textview_50th_percentile;

    @BindView(R.id.textview_25_75th_percentile)
    TextView textview_25_75th_percentile;

    @BindView(R.id.textview_10_90th_percentile)
    TextView textview_10_90th_percentile;

    private Resources resources;

    private Unbinder unbinder;

    /**
     * The same LineData the fragment charts; refreshContent reads datasets 0, 1, 3, 4 and 5, so it
     * must hold at least six.
     */
    private LineData chartData;
    private TimeAxisFormatter dateFormatter;

    public GoalSplineChartMarkerView(Context context,
                                     int layoutResource,
                                     long time_origin_ms,
                                     LineData performanceChartData) {
        super(context, layoutResource);
        this.resources = context.getResources();
        unbinder = ButterKnife.bind(this);

        chartData = performanceChartData;
        // The origin time matches the fragment's x-axis formatter, so the callout's date agrees
        // with the axis labels.
        dateFormatter = new TimeAxisFormatter(time_origin_ms, "MMM yyyy");
    }

    /**
     * Draws the view at the canvas origin; posX and posY are not used. this.draw(c) is View's
     * one-argument draw, not a call back into this method.
     */
    @Override
    public void draw(Canvas c, float posX, float posY) {
        c.translate(0, 0);
        this.draw(c);
        c.translate(-0, -0);
    }

    @Override
    public void refreshContent(Entry e, Highlight hl) {
        BaseEntry lowestPercentile,
            mediumPercentile,
            highPercentile,
            highestPercentile;
        // The position is taken from dataset 3 and reused for datasets 4, 1, 5 and 0, so each of
        // them must have an entry there.
        int position = ((ILineDataSet)chartData.h().get(3)).G0(e);
        lowestPercentile = ((ILineDataSet)chartData.h().get(4)).s(position);
        mediumPercentile = ((ILineDataSet)chartData.h().get(1)).s(position);
        highPercentile = ((ILineDataSet)chartData.h().get(5)).s(position);
        highestPercentile = ((ILineDataSet)chartData.h().get(0)).s(position);
        textview_title_date.setText(
                String.format(resources.getString(R.string.mp_projected_outcome_title_date),
                        dateFormatter.getFormattedValue(e.f())));
        textview_50th_percentile.setText(
                String.format(resources.getString(R.string.mp_splinechart_legend_interactive_50th),
                        CurrencyFormatter.formatWholeDollars(e.c())));
        // Datasets 4 and 1 fill the first pair and datasets 5 and 0 the second, in the order the
        // format string expects.
        textview_25_75th_percentile.setText(
                String.format(resources.getString(R.string.mp_splinechart_legend_interactive_25_75th),
                        CurrencyFormatter.formatWholeDollars(lowestPercentile.c()),
                        CurrencyFormatter.formatWholeDollars(mediumPercentile.c()))
        );
        textview_10_90th_percentile.setText(
                String.format(resources.getString(R.string.mp_splinechart_legend_interactive_10_90th),
                        CurrencyFormatter.formatWholeDollars(highPercentile.c()),
                        CurrencyFormatter.formatWholeDollars(highestPercentile.c()))
        );

        // The superclass call comes after the texts are set, so MarkerView measures and lays out
        // the new content.
        super.refreshContent(e, hl);
    }

    /**
     * The fragment calls this once and then drops the marker; the binding's unbind throws if run a
     * second time.
     */
    public void release() {
        if (unbinder != null)
            unbinder.unbind();
        if (dateFormatter != null) {
            dateFormatter.release();
            dateFormatter = null;
        }
        chartData = null;
        resources = null;
    }

    /**
     * Toggles the inner root layout, not the marker view itself.
     */
    public void setRootVisible(boolean show) {
        if (show)
            llayout_markerview_root.setVisibility(View.VISIBLE);
        else
            llayout_markerview_root.setVisibility(View.GONE);
    }
}
