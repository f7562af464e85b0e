/*
 * Binds the performance chart layout, a RelativeLayout root holding a LineChart from the
 * MPAndroidChart library. inflate creates the layout and passes its root to bind. bind finds the
 * chart by id or throws a NullPointerException naming performance_chart.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import com.github.mikephil.charting.charts.LineChart;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PerformanceChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  private PerformanceChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the inflater returns the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.invest_fragment_mp_performance_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceChartBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The chart must lie below the root; the search does not match rootView itself.
      id = R.id.performance_chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Callers configure data and styling through the chart field; the binding only holds the
      // reference.
      return new PerformanceChartBinding((RelativeLayout) rootView, chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
