/*
 * Binds a performance section whose root LinearLayout holds a period drop-down, account value
 * texts, titles, a detail link, and two custom web views for performance and its summary. bind
 * resolves eight children by ID, treats the root itself as the performance group, and throws an
 * error naming the first missing ID. Five children are exposed as fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.PerformanceSummaryWebView;
import com.dralevan.wealth.ui.view.webview.PerformanceWebview;
import com.google.android.material.textfield.TextInputLayout;

public final class PerformanceSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountValue;

  @NonNull
  public final TextView performanceSummaryTitle;

  @NonNull
  public final TextView viewPerformanceDetail;

  @NonNull
  public final PerformanceWebview webviewPerformance;

  @NonNull
  public final PerformanceSummaryWebView webviewPerformanceSummary;

  /**
   * The drop-down, the group, the value label and the performance title are accepted but not
   * stored. The group is the same object as rootView.
   */
  private PerformanceSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout dropDownPerformancePeriod, @NonNull LinearLayout performanceGroup,
      @NonNull TextView accountValue, @NonNull TextView accountValueLabel,
      @NonNull TextView performanceSummaryTitle, @NonNull TextView performanceTitle,
      @NonNull TextView viewPerformanceDetail, @NonNull PerformanceWebview webviewPerformance,
      @NonNull PerformanceSummaryWebView webviewPerformanceSummary) {
    this.rootView = rootView;
    this.accountValue = accountValue;
    this.performanceSummaryTitle = performanceSummaryTitle;
    this.viewPerformanceDetail = viewPerformanceDetail;
    this.webviewPerformance = webviewPerformance;
    this.webviewPerformanceSummary = webviewPerformanceSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceSectionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The drop-down is looked up as a TextInputLayout, the Material text field container. A view
      // of another type with this ID fails on the assignment with ClassCastException.
      id = R.id.dropDownPerformancePeriod;
      TextInputLayout dropDownPerformancePeriod = ViewBindings.findChildViewById(rootView, id);
      if (dropDownPerformancePeriod == null) {
        break missingId;
      }

      // The group is the root itself, not a child. This cast sits between lookups, so a missing
      // drop-down is reported first, and a root that is not a LinearLayout throws
      // ClassCastException only after the drop-down has been found.
      LinearLayout performanceGroup = (LinearLayout) rootView;

      id = R.id.tv_account_value;
      TextView accountValue = ViewBindings.findChildViewById(rootView, id);
      if (accountValue == null) {
        break missingId;
      }

      id = R.id.tv_account_value_label;
      TextView accountValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_performance_summary_title;
      TextView performanceSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_performance_title;
      TextView performanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_performance_detail;
      TextView viewPerformanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformanceDetail == null) {
        break missingId;
      }

      // Each web view lookup requires the view's class to match the declared custom type, not only
      // the ID.
      id = R.id.webview_performance;
      PerformanceWebview webviewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (webviewPerformance == null) {
        break missingId;
      }

      id = R.id.webview_performance_summary;
      PerformanceSummaryWebView webviewPerformanceSummary = ViewBindings.findChildViewById(rootView, id);
      if (webviewPerformanceSummary == null) {
        break missingId;
      }

      return new PerformanceSectionBinding((LinearLayout) rootView, dropDownPerformancePeriod,
          performanceGroup, accountValue, accountValueLabel, performanceSummaryTitle,
          performanceTitle, viewPerformanceDetail, webviewPerformance, webviewPerformanceSummary);
    }
    // Reached only through a break, so id holds the missing view's ID. For example, it holds the
    // summary web view's ID when that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
