/*
 * Shows a goal projection line chart with a header callout that says whether the projection
 * reaches its target, plus a marker callout for a touched point. newInstance stores the
 * interactive and legend flags in the arguments, and onCreate reads them back. onCreateView
 * inflates the layout, takes the parent fragment and the hosting activity as listeners, wires
 * touch handling and tells the parent the view is ready. The parent then calls showChart with the
 * data, base time, projection and status. Gestures and touch release switch the highlight on
 * dataset index 3 and the marker's visibility on or off, and report each change to the parent.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.managed.chartmarkerviews.GoalSplineChartMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;


import ui.binding.MpSplineChartBinding;

import status.GoalStatus;

import app.portfolio.tier.GoalProjection;

import app.canvas.CompactTwoLineRenderer;


import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

public class GoalSplineChartFragment extends EvlaRoBaseFragment implements OnChartGestureListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every method that touches views
     * dereferences it, so each must run inside that window.
     */
    private MpSplineChartBinding binding;

    /**
     * Set by showChart; Ta and clearHighlight read dataset index 3 from it without a null check,
     * so they assume showChart has already run.
     */
    private LineData chartData;
    /**
     * Rebuilt on each showChart call; released and cleared in onDestroy.
     */
    private GoalSplineChartMarkerView markerView;

    /**
     * Read from the arguments; when false the chart takes no touch input, gets no gesture
     * listener, and the callout's click indicator is never shown.
     */
    private boolean interactive;
    private boolean showLegend;
    /**
     * The parent fragment, cast in onCreateView; it is null-checked before each highlight callback
     * because onDestroy clears it.
     */
    private SplineChartFragmentListener splineListener;
    /**
     * Chooses the branch in populateGoalCallout; a status other than the two it tests leaves the
     * track-status rows as they were.
     */
    private GoalStatus goalStatus;

    /**
     * The hosting activity; its onRefresh runs when the callout button is tapped.
     */
    private PortfolioActionListener goalListener;

    /**
     * Returns a string resource id: on target gives the on-track message whatever the probability;
     * otherwise 0.9 is the cut-off, so 0.92 or exactly 0.9 gives "barely off track" and 0.85 gives
     * "off track". The Double is unboxed only when projHitsTarget is false, so it must be non-null
     * in that case.
     */
    private int getTrackStatusMessage(boolean projHitsTarget, Double pctChanceToHitTarget) {
        // if the projection hits or exceeds target, we're good, so
        // return "on track"
        int msg = R.string.mp_chart_msg_on_track;

        // if we're not hitting the goal, look at how far off we are
        if(!projHitsTarget) {
            // if the probability of the portfolio hitting goal is >= 90%,
            // we're barely off track
            msg = (pctChanceToHitTarget >= 0.9d) ?
                    R.string.mp_chart_msg_barely_off_track : // yes, we're only a little off track
                    R.string.mp_chart_msg_off_track; // no, not good
        }
        return msg;
    }

    /**
     * Called once from onCreateView right after inflation, so the binding exists.
     */
    private void bindListeners() {
        binding.investGoalSplinechartHeaderIncluded.calloutButton.setOnClickListener(v -> onCalloutClicked(v));

        // The header starts hidden; populateGoalCallout and resetChart are what make it visible.
        binding.investGoalSplinechartHeaderIncluded.getRoot().setVisibility(View.GONE);
        if (showLegend) {
            binding.investMpSplineChartLegendIncluded.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.investMpSplineChartLegendIncluded.getRoot().setVisibility(View.GONE);
        }

        // Both the release and the cancel of a touch end in resetChart, so lifting the finger
        // always clears the highlight and the marker.
        binding.splineChart.setOnTouchListener(new ChartTouchEndListener() {
            @Override public void onTouchReleased() {
                GoalSplineChartFragment.this.resetChart();
            }
            @Override public void onTouchCancelled() {
                GoalSplineChartFragment.this.resetChart();
            }
        });
    }

    private void onCalloutClicked(View view) {
        openGoalSheet();
    }

    /**
     * The guard covers touches that arrive before showChart has set the data and the marker. It
     * undoes what Ta turns on: the same dataset call with false, marker hidden, header shown
     * again, and the parent notified.
     */
    private void resetChart() {
        if (chartData == null || markerView == null) {
            return;
        }
        chartData.f(3).a(false);
        markerView.setRootVisible(false);
        binding.investGoalSplinechartHeaderIncluded.getRoot().setVisibility(View.VISIBLE);
        if (splineListener != null) {
            splineListener.onChartHighlightCleared();
        }
    }

    /**
     * goalListener is assigned in onCreateView, so this is only reached after the view exists.
     */
    private void openGoalSheet() {
        goalListener.onRefresh();
    }

    /**
     * Fills the title, the years line and the projected value, then the status rows for
     * goalStatus. The quantity string takes projectionTimeYears both to choose the plural form and
     * as its format argument, so 1 picks the singular form and prints "1".
     */
    private void populateGoalCallout(GoalProjection projection, int projectionTimeYears) {
        binding.investGoalSplinechartHeaderIncluded.getRoot().setVisibility(View.VISIBLE);

        // projection header, projection row, projection Val
        binding.investGoalSplinechartHeaderIncluded.goalTitle.setText(getString(R.string.mp_spline_chart_header_goal,
                CurrencyFormatter.formatDollarsNullable(projection.targetGoal)));
        binding.investGoalSplinechartHeaderIncluded.projectionYears.setText(getResources().getQuantityString(R.plurals.mp_goal_callout_in_x_years,
                projectionTimeYears, projectionTimeYears));
        binding.investGoalSplinechartHeaderIncluded.projectedValue.setText(CurrencyFormatter.formatCurrencyNullable(projection.projectedBalance, false));

        // With a target set, the header becomes clickable and the status rows show on/off track in
        // green or red.
        if (goalStatus == GoalStatus.GOAL_TARGET_SET) {
            binding.investGoalSplinechartHeaderIncluded.getRoot().setClickable(true);

            // goal header, goal row, goal val [ only set while still empty ]
            if (binding.investGoalSplinechartHeaderIncluded.trackStatusHeader.getText().toString().isEmpty()) {
                setTrackStatusText(projection.onTarget,
                        binding.investGoalSplinechartHeaderIncluded.trackStatusHeader);
            }

            // goal category row, goal category val
            setTrackStatusText(projection.onTarget, binding.investGoalSplinechartHeaderIncluded.trackStatusValue);
            // goal secondary message
            binding.investGoalSplinechartHeaderIncluded.trackStatusMessage.setText(getTrackStatusMessage(
                    projection.onTarget, projection.percentChanceToHitTarget));

            // show click action
            if (interactive)
                binding.investGoalSplinechartHeaderIncluded.clickIndicator.setVisibility(View.VISIBLE);
        } else if (goalStatus == GoalStatus.GOAL_TARGET_NOT_SET) {
            // Without a target, both status rows show the projected-total label in the primary
            // text colour and the header is not clickable.
            binding.investGoalSplinechartHeaderIncluded.getRoot().setClickable(false);
            // goal header, goal row, goal val
            binding.investGoalSplinechartHeaderIncluded.trackStatusHeader.setText(R.string.mp_projected_total);

            // goal category row, goal category val
            binding.investGoalSplinechartHeaderIncluded.trackStatusHeader.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
            binding.investGoalSplinechartHeaderIncluded.trackStatusValue.setText(getString(R.string.mp_projected_total));
            binding.investGoalSplinechartHeaderIncluded.trackStatusValue.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));

            // hide click action
            binding.investGoalSplinechartHeaderIncluded.clickIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * True gives the on-track text in green, false the off-track text in red. Colours come from
     * theme attributes through requireContext, so the fragment must be attached.
     */
    private void setTrackStatusText(boolean onTrack, TextView trackStatusView) {
        if (onTrack) {
            trackStatusView.setText(getString(R.string.mp_on_track));
            trackStatusView.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorGreen));
        } else {
            trackStatusView.setText(getString(R.string.mp_off_track));
            trackStatusView.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorRed));
        }
    }

    //
    // chart listener methods
    //

    @Override public void Ph(MotionEvent me) {}
    /**
     * Registered only when interactive. It switches dataset 3 on with true, shows the marker and
     * tells the parent a highlight started; resetChart reverses each step.
     */
    @Override public void Ta(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        chartData.f(3).a(true);
        markerView.setRootVisible(true);
        if (splineListener != null) {
            splineListener.onChartHighlightStarted();
        }
    }
    /**
     * Ends the highlight the same way a released touch does.
     */
    @Override public void t4(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        resetChart();
    }
    /**
     * These gesture callbacks are empty, so only Ta and t4 change the chart's state.
     */
    @Override public void rj(MotionEvent me) {}
    @Override public void F6(MotionEvent me) {}
    @Override public void X9(MotionEvent me, float scaleWidth, float scaleHeight) {}
    @Override public void lf(MotionEvent me, float dx, float dy) {}
    @Override public void onChartFling(MotionEvent me, MotionEvent me1, float velocityX, float velocityY) {}

    /**
     * Makes the same dataset call as resetChart's first step, but leaves the marker, header and
     * parent untouched. There is no null check, so showChart must have run.
     */
    void clearHighlight() {
        chartData.f(3).a(false);
    }

    /**
     * The flags go into the arguments Bundle under the keys onCreate reads, so they survive when
     * the framework recreates the fragment.
     */
    public static GoalSplineChartFragment newInstance(boolean isInteractive, boolean isLegendVisible) {
        Bundle args = new Bundle();
        args.putBoolean("IS_INTERACTIVE", isInteractive);
        args.putBoolean("SHOW_LEGEND", isLegendVisible);
        GoalSplineChartFragment fragment = new GoalSplineChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after onCreateView (it uses binding) and while attached (it uses requireContext).
     * It stores the status before populateGoalCallout branches on it, configures the axes and
     * marker, sets the data, animates, fills the callout and starts with the marker hidden.
     */
    public void showChart(LineData performanceChartData,
                          long baseTime,
                          GoalProjection projection,
                          int projectionTimeYears,
                          GoalStatus goalStatus)
    {
        this.goalStatus = goalStatus;
        chartData = performanceChartData;

        // Touch is enabled only in interactive mode, and scaling is off in both modes.
        if (interactive)
            binding.splineChart.setOnChartGestureListener(this);
        binding.splineChart.setTouchEnabled(interactive);
        binding.splineChart.setScaleEnabled(false);

        // customize the x-axis
        XAxis xAxis = binding.splineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.I(false);
        // custom renderer for the x-axis labels
        binding.splineChart.setXAxisRenderer(new CompactTwoLineRenderer(
                binding.splineChart.getViewPortHandler(),
                binding.splineChart.getXAxis(),
                binding.splineChart.c(YAxis.AxisDependency.LEFT)));
        // custom date formatter for the x-axis labels
        xAxis.setValueFormatter(new DateAxisFormatter(baseTime));

        // customize the y-axis, which is the right axis
        YAxisFormatter yFormatter = new YAxisFormatter();
        binding.splineChart.getAxisRight().setValueFormatter(yFormatter);

        // enable long click
        binding.splineChart.setLongClickable(true);

        // add a MarkerView for the line callout
        chartData.u(false);
        // The marker gets the same LineData and base time, so it reads the other datasets at the
        // touched index and formats dates from the same origin as the x-axis.
        markerView = new GoalSplineChartMarkerView(requireContext(),
                R.layout.invest_mp_spline_chart_callout, baseTime,
                performanceChartData);
        binding.splineChart.setMarker(markerView);

        // Forcing a count of 2 makes the axis draw exactly two labels.
        xAxis.setLabelCount(2, true);
        xAxis.h(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));

        chartData.u(false);

        binding.splineChart.getAxisLeft().J(false);
        binding.splineChart.getAxisLeft().g(false);

        binding.splineChart.getAxisRight().h(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.splineChart.getAxisLeft().I(false);
        binding.splineChart.getAxisRight().I(false);
        binding.splineChart.getLegend().g(false);
        binding.splineChart.Y(getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_left_viewport_offset),
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_top_viewport_offset),
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_right_viewport_offset),
                getResources().getDimensionPixelSize(R.dimen.mp_performance_chart_bottom_viewport_offset));
        chartData.setValueTextSize(10f);
        chartData.v(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.splineChart.getDescription().g(false);
        // The data is set only after the axes, renderer and marker are configured.
        binding.splineChart.setData(performanceChartData);
        binding.splineChart.f(1200, Easing.Linear);
        populateGoalCallout(projection, projectionTimeYears);
        // The marker starts hidden; only Ta makes it visible, and resetChart hides it again.
        markerView.setRootVisible(false);
    }

    /**
     * Without arguments both flags keep their default of false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            interactive = args.getBoolean("IS_INTERACTIVE");
            showLegend = args.getBoolean("SHOW_LEGEND");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here; the framework adds the returned root view itself.
        binding = MpSplineChartBinding.inflate(inflater, container, false);

        // listen to callbacks from the parent fragment and the activity
        try {
            splineListener = (SplineChartFragmentListener)getParentFragment();
            goalListener = (PortfolioActionListener)getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("caller must implement SplineChartFragmentListener and GoalBottomSheetListener");
        }

        // Listeners are bound before the parent hears that the view is ready, so binding is usable
        // in that callback.
        bindListeners();
        splineListener.onChartViewReady();

        return binding.getRoot();
    }

    /**
     * onDestroyView, which clears binding, runs before this. Here the marker unbinds its views and
     * releases its formatter, and every other reference is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        splineListener = null;
        goalListener = null;

        chartData = null;
        goalStatus = null;

        if (markerView != null) {
            markerView.release();
            markerView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Implemented by the parent fragment: onChartViewReady is called from onCreateView,
     * onChartHighlightStarted from Ta and onChartHighlightCleared from resetChart.
     */
    interface SplineChartFragmentListener {
        void onChartViewReady();
        void onChartHighlightStarted();
        void onChartHighlightCleared();
    }

}
