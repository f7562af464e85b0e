// Stand-in for MPAndroidChart, a charting library that no registry serves: a chart with an x axis and two y axes; it draws its bar sets as bars and its line sets as lines (the short names are the ones the app's code calls).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * This class only stores its axes, transformers, renderer and zoom flags, and no drawing or touch
 * handling here reads them. So nothing zooms, and no axes, grid lines or labels are drawn, unlike
 * MPAndroidChart.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mScaleEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected float mMinOffset = 15f;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer();
        mRightAxisTransformer = new Transformer();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** getTransformer */
    public Transformer c(YAxis.AxisDependency which) { return getTransformer(which); }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    public float getMinOffset() { return mMinOffset; }

    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    /**
     * These values are added to the padding as extra offsets, the same as setExtraOffsets;
     * MPAndroidChart instead fixes the content area to exactly these offsets.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) { setExtraOffsets(left, top, right, bottom); }

    /** setViewPortOffsets */
    public void Y(float left, float top, float right, float bottom) { setExtraOffsets(left, top, right, bottom); }

    /** Bars run along x; a horizontal bar chart turns them. */
    protected boolean isHorizontal() { return false; }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        BarData barData = mData instanceof BarData ? (BarData) mData : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        float half = barData == null ? 0f : barData.getBarWidth() / 2f;
        // Every set is scaled to one shared range that always takes in zero, with no regard to a
        // set's axis dependency or an axis minimum; MPAndroidChart maps each set through the
        // transformer of its own axis.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (IDataSet<? extends Entry> set : mData.h()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float xSpan = Math.max(xMax - xMin, 1e-6f), ySpan = Math.max(yMax - yMin, 1e-6f);
        float along = isHorizontal() ? area.height() : area.width(), across = isHorizontal() ? area.width() : area.height();
        for (IDataSet<? extends Entry> set : mData.h()) {
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float a0 = (e.getX() - half - xMin) / xSpan * along, a1 = (e.getX() + half - xMin) / xSpan * along;
                float v0 = (0f - yMin) / ySpan * across, v1 = (e.getY() - yMin) / ySpan * across;
                mPaint.setColor(set.getColor(i));
                if (set instanceof BarDataSet) {
                    mPaint.setStyle(Paint.Style.FILL);
                    if (isHorizontal()) canvas.drawRect(area.left + Math.min(v0, v1), area.top + a0, area.left + Math.max(v0, v1), area.top + a1, mPaint);
                    else canvas.drawRect(area.left + a0, area.bottom - Math.max(v0, v1), area.left + a1, area.bottom - Math.min(v0, v1), mPaint);
                } else if (i == 0) {
                    line.moveTo(area.left + (a0 + a1) / 2f, area.bottom - v1);
                } else {
                    line.lineTo(area.left + (a0 + a1) / 2f, area.bottom - v1);
                }
            }
            if (set instanceof LineDataSet) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(((LineDataSet) set).getLineWidth());
                mPaint.setColor(set.getColor(0));
                canvas.drawPath(line, mPaint);
            }
        }
    }
}
