package com.dralevan.MobileBanking.evlaRo.managed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.managed.chartmarkerviews.PerformanceLineChartMarkerView;
import com.github.mikephil.charting.animation.Easing;

import ui.binding.PerformanceChartBinding;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import app.canvas.ExtendedTwoLineRenderer;

import app.portfolio.model2.PerformanceValueType;

import app.util3.HtmlUtils;

/**
 * Generic chart fragment used for displaying the Total Value and Return charts.
 *
 */
public class PerformanceChartFragment extends EvlaRoBaseFragment implements OnChartGestureListener
{

    /**
     * binding is only non-null between onCreateView and onDestroyView. lineData and markerView
     * stay null until setChartData runs with non-null data.
     */
    private PerformanceChartBinding binding;
    private boolean interactive;
    private LineData lineData;
    private PerformanceLineChartMarkerView markerView;
    private PerformanceChartFragmentListener listener;

    /**
     * Callbacks to the parent fragment about the chart's state.
     */
    interface PerformanceChartFragmentListener
    {
        /**
         * Called when the PerformanceChartFragment is loaded and ready to receive chart data.
         */
        void onChartReady();

        /**
         * Called when this chart is started to be highlighted (user presses and holds on this chart).
         */
        void onChartHighlightStarted();

        /**
         * Called when this chart is no longer highlighted (user lets go of a previous highlight on this chart).
         */
        void onChartHighlightCleared();
    }





    /**
     * Hides the marker whenever a touch starts or ends on the chart.
     */
    private void setChartTouchListener() {
        // Both the start and the end of a touch clear the highlight. The marker only appears again
        // through Ta (gesture start), so it never stays visible once the finger is lifted.
        binding.chart.setOnTouchListener(new ChartTouchCallback() {
            @Override
            public void onTouchStart() {
                endHighlight();
            }

            @Override
            public void onTouchEnd() {
                endHighlight();
            }
        });
    }



    /**
     * Gets the new instance used for generating the chart fragment
     *
     * @param interactive is access to the interactive chart enabled
     * @return the new fragment
     */
    public static PerformanceChartFragment newInstance(boolean interactive)
    {
        // This key must match the one read in onCreate. onCreate uses requireArguments, so
        // creating the fragment without this factory fails there.
        Bundle args = new Bundle();
        args.putBoolean("INTERACTIVE", interactive);
        PerformanceChartFragment fragment = new PerformanceChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This does nothing until a successful setChartData call has set lineData and markerView.
     * Only data set 0 is toggled, matching the single data set the marker is built
     * from.
     */
    private void endHighlight()
    {
        if (lineData == null || markerView == null)
        {
            return;
        }
        // When the user is not pressing on the chart and there are no highlights/data to show, don't show the marker
        lineData.f(0).a(false);
        markerView.setRootVisible(false);

        if (listener != null)
        {
            listener.onChartHighlightCleared();
        }
    }

    // ---------------------- implementing OnChartGestureListener ---------------------- //

    @Override
    public void Ta(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
    {
        // When the user is pressing on the chart, show the marker if we have data
        binding.chart.setMarker(markerView);
        // The marker is reattached before highlighting is enabled, so the first highlight drawn
        // already has a marker to render into.
        lineData.f(0).a(true);
        markerView.setRootVisible(true);
        if (listener != null)
            listener.onChartHighlightStarted();
    }

    @Override
    public void t4(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
    {
        // Make sure that when the user stops pressing on the chart to hide the marker view
        endHighlight();
    }

    @Override
    public void X9(MotionEvent me, float scaleX, float scaleY) { /*NOP*/ }

    @Override
    public void lf(MotionEvent me, float dX, float dY) { /*NOP*/ }

    @Override
    public void Ph(MotionEvent me) { /*NOP*/ }

    @Override
    public void F6(MotionEvent me) { /*NOP*/ }

    @Override
    public void rj(MotionEvent me) { /*NOP*/ }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) { /*NOP*/ }

    // ---------------------- end implementing OnChartGestureListener ---------------------- //

    /**
     * Sets the chart data for the fragment to generate the chart from
     *
     * @param lineData the data set to create chart from
     * @param minDate minimum trade date
     * @param numberOfRequiredDataPoints is a required number of data points that showed on chart
     * @param chartValueYType is a type of value that should be handled in case of generating markers
     */
    public void setChartData(LineData lineData, long minDate, int numberOfRequiredDataPoints,
            PerformanceValueType chartValueYType, boolean isShortRange)
    {
        // Null data leaves any previously shown chart and marker untouched, and no axis or
        // listener setup happens.
        if (lineData == null)
        {
            // TODO: Show error screen?
            return;
        }

        // This is kept so the highlight toggles in endHighlight and Ta (gesture start) act on the data
        // currently shown.
        this.lineData = lineData;

        // setup chart axis
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The date formatter measures x values from minDate. The marker is given the same minDate,
        // so axis labels and marker dates agree.
        xAxis.setValueFormatter(new DateAxisFormatter(minDate , isShortRange));
        ValueAxisFormatter valueFormatter = new ValueAxisFormatter(chartValueYType);
        binding.chart.getAxisRight().setValueFormatter(valueFormatter);

        // The label count is the smaller of the data point count and 6. With 4 points the axis
        // shows 4 labels; with 30 points it shows 6.
        int maxValueToUse = numberOfRequiredDataPoints;
        int desiredNumberOfLabels = 6;
        if (maxValueToUse > desiredNumberOfLabels)
            maxValueToUse = desiredNumberOfLabels;

        // Passing true forces exactly this many evenly spaced labels instead of letting the chart
        // choose.
        xAxis.setLabelCount(maxValueToUse, true);

        // set axis/label text color
        xAxis.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));

        lineData.u(false);

        // The gesture listener is registered only for interactive charts. Touch is disabled
        // otherwise, so the gesture callbacks and marker are never reached.
        if (interactive)
            binding.chart.setOnChartGestureListener(this);
        binding.chart.setTouchEnabled(interactive);

        // Track the line chart highlight value so we can update our markerView
        markerView = new PerformanceLineChartMarkerView(
                getContext(),
                R.layout.invest_linechart_marker_view,
                (chartValueYType == PerformanceValueType.PERCENT_RETURN),
                minDate,
                numberOfRequiredDataPoints,
                lineData.h().get(0));

        // Each call builds and attaches a new marker bound to data set 0 of the new data,
        // replacing the previous one.
        binding.chart.setMarker(markerView);
        binding.chart.setLongClickable(true);
        // Disable zooming controls (otherwise decrease zoom 1 time to get back to default zoom level)
        binding.chart.setScaleEnabled(false);
        // Disable left AxisLabels
        binding.chart.getAxisLeft().setDrawLabels(false);
        // set axis/label text color
        binding.chart.getAxisRight().setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        // Disable Legend with colors and label texts
        binding.chart.getLegend().setEnabled(false);

        // The two-line x-axis renderer takes the left-axis transformer. That axis only has its
        // labels hidden, so it still defines the value-to-pixel mapping.
        binding.chart.setXAxisRenderer(new ExtendedTwoLineRenderer(binding.chart.getViewPortHandler(), binding.chart.getXAxis(), binding.chart.getTransformer(YAxis.AxisDependency.LEFT)));

        // This adjusts the distance from the bottom, left of chart ...
        binding.chart.setViewPortOffsets(
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_left_viewport_offset),
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_top_viewport_offset),
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_right_viewport_offset),
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_bottom_viewport_offset));

        // setup line data
        lineData.setValueTextSize(10f);
        lineData.v(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));

        // Hide the chart description
        binding.chart.getDescription().setEnabled(false);

        // Data is assigned after all axis, formatter and offset setup, so the first render and the
        // animation use the final configuration.
        binding.chart.setData(lineData);

        // Animate the chart over 1200 ms
        binding.chart.f(1200, Easing.Linear);

        // Don't highlight Data when you press/hold/slide from/up on the chart
        this.lineData.f(0).a(false);

        // Hide the marker view
        markerView.setRootVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This throws if the fragment was created without arguments. newInstance always supplies
        // them.
        interactive = requireArguments().getBoolean("INTERACTIVE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = PerformanceChartBinding.inflate(inflater, container, false);

        // Fetch the listener from the parent fragment
        try
        {
            // The cast fails only when a parent exists and does not implement the interface. That
            // failure is rethrown with a clearer message.
            listener = (PerformanceChartFragmentListener) getParentFragment();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("caller must implement PerformanceChartFragmentListener");
        }

        // Hide the marker when a touch starts or ends
        setChartTouchListener();

        // The parent is told the chart is ready only after the binding is inflated, so it can call
        // setChartData from this callback.
        listener.onChartReady();

        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Buh-bye, listener!
        listener = null;
        lineData = null;
        // markerView is null when setChartData never ran or got null data.
        if (markerView != null)
        {
            markerView.release();
            markerView = null;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Any view access after this point, including setChartData, needs a new onCreateView
        // first.
        binding = null;
    }
}
