/*
 * Shows the highlighted entry's value either in dollars or as a signed percent, coloured green
 * above zero and red otherwise, along with its date. refreshContent works out from the entry's
 * one-based position whether the point lies near either end of the data. draw uses those flags to
 * place the callout: its right edge at the point near the end, at the canvas's left near the
 * start, and centred on the point otherwise.
 */
package com.dralevan.MobileBanking.evlaRo.managed.chartmarkerviews;

import android.content.Context;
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
import com.github.mikephil.charting.highlight.Highlight;

import app.amount.TimeAxisFormatter;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.support.ViewStyler;

import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.NumberFormatter;

public class PerformanceLineChartMarkerView extends MarkerView {

    @BindView(R.id.linlayout_marker_root)
    LinearLayout linlayout_marker_root;

    @BindView(R.id.text_dollar_value)
    TextView text_dollar_value;

    @BindView(R.id.text_percent_return)
    TextView text_percent_return;

    @BindView(R.id.text_date)
    TextView text_date;

    private final boolean showPercent;
    private final int pointCount;
    /**
     * Ten percent of pointCount, rounded: 25 points give 2.5, which rounds to 3, and 4 points give
     * 0.
     */
    private final int edgeThreshold;

    private TimeAxisFormatter dateFormatter;
    /**
     * Both flags are reset at the start of every refreshContent, set by updateEdgeState and read
     * by draw.
     */
    private boolean pinnedToStart = false;
    private boolean pinnedToEnd = false;

    private Unbinder unbinder;
    private ILineDataSet dataSetProvider;

    public PerformanceLineChartMarkerView(Context context, int layoutResource, boolean showPercent, long baseDate, int pointCount, ILineDataSet dataSetProvider) {
        super(context, layoutResource);
        unbinder = ButterKnife.bind(this);
        linlayout_marker_root.setBackground(ViewStyler.getThemedDrawable(context, R.attr.mp_linechart_callout_background));
        this.showPercent = showPercent;
        this.dateFormatter = new TimeAxisFormatter(baseDate, "MMM dd, yyyy");
        this.pointCount = pointCount;
        this.edgeThreshold = getThreshhold();
        this.dataSetProvider = dataSetProvider;
    }

    /**
     * Expects a one-based position. With 25 points and threshold 3, positions 22 to 25 pin to the
     * end, 1 to 3 pin to the start, and the rest are centred. With 2 points the threshold is 0, so
     * position 2 pins to the end and position 1 is centred. The end test is checked first.
     */
    private void updateEdgeState(int position) {
        if (pointCount <= 2 && position == pointCount) {
            pinnedToEnd = true; // edge case of last point
        } else if (pointCount > 2 && position >= pointCount - edgeThreshold) {
            pinnedToEnd = true;
        } else if (position <= edgeThreshold || (pointCount <= 2 && position == 0)) {
            pinnedToStart = true;
            pinnedToEnd = false;
        }
    }

    /**
     * Only strictly positive values are green, so zero is shown in red.
     */
    private void setValueColor(TextView valueField, float value) {
        if (value > 0)
            valueField.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorGreen));
        else
            valueField.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorRed));
    }

    private int getThreshhold() {
        return Math.round(pointCount * .1f);
    }

    /**
     * With posX 300 and width 120, dx is 180 when pinned to the end and 240 when centred.
     * getWidth() / 2 is integer division, so a width of 121 gives an offset of 60.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        final float dx;
        if (pinnedToEnd) //highlight is sufficiently close to chart's end
            dx = posX - getWidth();
        else if (pinnedToStart) //highlight is sufficiently close to chart's start
            dx = 0;
        else
            dx = posX - getWidth() / 2;  //put marker in center horizontally
        // The save and restore keep the translation from affecting anything the chart draws
        // afterwards.
        int saveId = canvas.save();
        canvas.translate(dx, 0);  //only translate horizontally

        this.draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public void refreshContent(Entry e, Highlight hl) {
        pinnedToEnd = pinnedToStart = false;
        int index = dataSetProvider.G0(e) + 1; // shift the zero-based index by one
        updateEdgeState(index);

        // Only one of the two value views is visible; both show the same e.c() value, formatted as
        // dollars or as a signed percent.
        if (!showPercent) {
            text_dollar_value.setVisibility(View.VISIBLE);
            text_percent_return.setVisibility(View.GONE);
            text_dollar_value.setText(CurrencyFormatter.formatDollars(e.c()));
            setValueColor(text_dollar_value, e.c());
        } else {
            text_dollar_value.setVisibility(View.GONE);
            text_percent_return.setVisibility(View.VISIBLE);
            text_percent_return.setText(NumberFormatter.formatSignedPercent(e.c()));
            setValueColor(text_percent_return, e.c());
        }

        text_date.setText(dateFormatter.getFormattedValue(e.f()));
        super.refreshContent(e, hl);
    }

    /**
     * The owner must call this only once, because a second unbind throws; the data set reference
     * is dropped as well.
     */
    public void release() {
        if (unbinder != null)
            unbinder.unbind();
        if (dateFormatter != null) {
            dateFormatter.release();
            dateFormatter = null;
        }
        dataSetProvider = null;
    }

    public void setRootVisible(boolean show) {
        if (show)
            linlayout_marker_root.setVisibility(View.VISIBLE);
        else
            linlayout_marker_root.setVisibility(View.GONE);
    }
}
