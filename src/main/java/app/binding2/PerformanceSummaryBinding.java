/*
 * Binds a performance summary layout with a LinearLayout root. The layout holds a top
 * ConstraintLayout group, summary and performance web views, and texts for assets, the combined
 * account label and value, time since funding, and a detail link. bind checks eight children by ID
 * in order and throws an error naming the first one absent. The two web views, the combined value
 * and the detail text are the exposed fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.PerformanceSummaryWebView;
import com.dralevan.wealth.ui.view.webview.PerformanceWebview;

public final class PerformanceSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PerformanceSummaryWebView performanceSummaryWebview;

  @NonNull
  public final PerformanceWebview performanceWebview;

  @NonNull
  public final TextView tvCombinedAccountValue;

  @NonNull
  public final TextView viewPerformanceDetail;

  /**
   * layoutGroupTop, tvAssetsUnderCard, tvCombinedAccountLabel and tvSinceFunding are parameters
   * only. They must exist for bind to succeed but cannot be reached afterwards.
   */
  private PerformanceSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutGroupTop,
      @NonNull PerformanceSummaryWebView performanceSummaryWebview,
      @NonNull PerformanceWebview performanceWebview, @NonNull TextView tvAssetsUnderCard,
      @NonNull TextView tvCombinedAccountLabel, @NonNull TextView tvCombinedAccountValue,
      @NonNull TextView tvSinceFunding, @NonNull TextView viewPerformanceDetail) {
    this.rootView = rootView;
    this.performanceSummaryWebview = performanceSummaryWebview;
    this.performanceWebview = performanceWebview;
    this.tvCombinedAccountValue = tvCombinedAccountValue;
    this.viewPerformanceDetail = viewPerformanceDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceSummaryBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Unlike PerformanceSectionBinding, no entry here is the root itself. Every entry is a child
    // lookup, and the root is cast only at the return.
    missingId: {
      id = R.id.layout_group_top;
      // The top group must be a ConstraintLayout even though the root is a LinearLayout. A
      // different view type under this ID fails with ClassCastException at this assignment.
      ConstraintLayout layoutGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupTop == null) {
        break missingId;
      }

      id = R.id.performance_summary_webview;
      PerformanceSummaryWebView performanceSummaryWebview = ViewBindings.findChildViewById(rootView, id);
      if (performanceSummaryWebview == null) {
        break missingId;
      }

      id = R.id.performance_webview;
      PerformanceWebview performanceWebview = ViewBindings.findChildViewById(rootView, id);
      if (performanceWebview == null) {
        break missingId;
      }

      id = R.id.tv_assets_under_card;
      TextView tvAssetsUnderCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsUnderCard == null) {
        break missingId;
      }

      id = R.id.tv_combined_account_label;
      TextView tvCombinedAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinedAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_combined_account_value;
      TextView tvCombinedAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinedAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_since_funding;
      TextView tvSinceFunding = ViewBindings.findChildViewById(rootView, id);
      if (tvSinceFunding == null) {
        break missingId;
      }

      // The detail link is checked last, so it is reported as missing only when all seven earlier
      // children are present.
      id = R.id.tv_view_performance_detail;
      TextView viewPerformanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformanceDetail == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, but only after
      // all eight lookups have succeeded.
      return new PerformanceSummaryBinding((LinearLayout) rootView, layoutGroupTop,
          performanceSummaryWebview, performanceWebview, tvAssetsUnderCard,
          tvCombinedAccountLabel, tvCombinedAccountValue, tvSinceFunding, viewPerformanceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
