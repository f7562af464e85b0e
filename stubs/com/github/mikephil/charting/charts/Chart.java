// Stand-in for MPAndroidChart, a charting library that no registry serves: the base chart view; it holds its data and settings and draws plain shapes in the data set colours (the short names are the ones the app's code calls).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The chart holds data, settings and listeners but only draws the data; unlike MPAndroidChart, it
 * handles no touches and draws no highlight, marker, legend or description.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription;
    protected Legend mLegend;
    protected MarkerView mMarker;
    protected ChartTouchListener mChartTouchListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Highlight mHighlighted;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); init(); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    protected void init() {
        mDescription = new Description();
        mLegend = new Legend();
        mChartTouchListener = new ChartTouchListener();
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        setWillNotDraw(false);
    }

    public T getData() { return mData; }

    public void setData(T data) { mData = data; mHighlighted = null; invalidate(); }

    public void notifyDataSetChanged() { invalidate(); }

    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    public void setMarker(MarkerView marker) { mMarker = marker; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    public void setOnChartGestureListener(OnChartGestureListener listener) { mGestureListener = listener; }

    public ChartTouchListener getOnTouchListener() { return mChartTouchListener; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public boolean isHighlightPerTapEnabled() { return mHighlightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }

    /** highlightValue(Highlight): null clears the highlight; the listener is not called. */
    public void t(Highlight highlight) { mHighlighted = highlight; invalidate(); }

    /** highlightValue(x, dataSetIndex), telling the listener. */
    public void q(int x, int dataSetIndex) { highlightValue(x, dataSetIndex, true); }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.f(dataSetIndex);
        Entry e = null;
        if (set != null) {
            for (int i = 0; i < set.getEntryCount() && e == null; i++) {
                Entry candidate = set.getEntryForIndex(i);
                // Only an entry whose x equals the given x matches here, while MPAndroidChart
                // takes the entry closest to that x.
                if (mData instanceof PieData ? i == (int) x : candidate.getX() == x) e = candidate;
            }
        }
        mHighlighted = e == null ? null : new Highlight(x, e.getY(), dataSetIndex, 0);
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlighted);
        }
        invalidate();
    }

    /** animateX: this stand-in shows the end state at once. */
    public void f(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    /** animateY: this stand-in shows the end state at once. */
    public void h(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    /** animateXY: this stand-in shows the end state at once. */
    public void g(int durationMillisX, int durationMillisY) { invalidate(); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraRightOffset(float offset) { mExtraRight = offset; }

    public void setExtraBottomOffset(float offset) { mExtraBottom = offset; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The content area is the padding plus the extra offsets only; MPAndroidChart also leaves
        // room for the legend, the axes and its minimum offset.
        mViewPortHandler.getContentRect().set(getPaddingLeft() + mExtraLeft, getPaddingTop() + mExtraTop,
                getWidth() - getPaddingRight() - mExtraRight, getHeight() - getPaddingBottom() - mExtraBottom);
        // With no data nothing is drawn here; MPAndroidChart shows its no-data text instead.
        if (mData != null && mData.getEntryCount() > 0) drawData(canvas, mViewPortHandler.getContentRect());
    }

    /** Draws the data into the content area. */
    protected abstract void drawData(Canvas canvas, RectF area);
}
