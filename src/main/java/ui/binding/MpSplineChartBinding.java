/*
 * Binds the spline-chart layout: a LinearLayout root holding two included layouts, a goal header
 * and a legend, plus a LineChart from the MPAndroidChart library. bind finds each included
 * layout's root view by id and passes it to that layout's own binding class. The nested bindings
 * are therefore built before this one. A missing id ends the search and is named in the thrown
 * exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MpSplineChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoalHeaderBinding investGoalSplinechartHeaderIncluded;

  @NonNull
  public final LegendBinding investMpSplineChartLegendIncluded;

  @NonNull
  public final LineChart splineChart;

  private MpSplineChartBinding(@NonNull LinearLayout rootView,
      @NonNull GoalHeaderBinding investGoalSplinechartHeaderIncluded,
      @NonNull LegendBinding investMpSplineChartLegendIncluded,
      @NonNull LineChart splineChart) {
    this.rootView = rootView;
    this.investGoalSplinechartHeaderIncluded = investGoalSplinechartHeaderIncluded;
    this.investMpSplineChartLegendIncluded = investMpSplineChartLegendIncluded;
    this.splineChart = splineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpSplineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The attach below needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.invest_fragment_mp_spline_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpSplineChartBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Lookups go in fixed order: header, legend, then chart. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.invest_goal_splinechart_header_included;
      // Found as a plain View with no cast and passed whole to the nested binding below.
      View investGoalSplinechartHeaderIncluded = ViewBindings.findChildViewById(rootView, id);
      if (investGoalSplinechartHeaderIncluded == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception from the nested bind propagates
      // unchanged. It stops this bind before the legend and chart are looked up.
      GoalHeaderBinding binding_investGoalSplinechartHeaderIncluded = GoalHeaderBinding.bind(investGoalSplinechartHeaderIncluded);

      id = R.id.invest_mp_spline_chart_legend_included;
      View investMpSplineChartLegendIncluded = ViewBindings.findChildViewById(rootView, id);
      if (investMpSplineChartLegendIncluded == null) {
        break missingId;
      }
      LegendBinding binding_investMpSplineChartLegendIncluded = LegendBinding.bind(investMpSplineChartLegendIncluded);

      id = R.id.spline_chart;
      // A view with this id that is not a LineChart throws ClassCastException instead of the
      // missing-view exception.
      LineChart splineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (splineChart == null) {
        break missingId;
      }

      // Reached only when both included layouts and the chart were found. The root must be a
      // LinearLayout for this cast.
      return new MpSplineChartBinding((LinearLayout) rootView,
          binding_investGoalSplinechartHeaderIncluded, binding_investMpSplineChartLegendIncluded,
          splineChart);
    }
    // The id names whichever lookup broke out of the block, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
