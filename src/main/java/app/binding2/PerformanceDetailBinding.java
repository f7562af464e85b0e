/*
 * Binds the performance detail screen, a NestedScrollView holding two performance web views, an
 * accounts view, account value texts, two drop-downs with their autocomplete fields and a footer.
 * inflate builds the tree from fragment_performance_detail and passes it to bind, which resolves
 * fourteen required children in a fixed order and throws at the first one it cannot find. The
 * holder keeps nine of them as public fields; the two autocomplete fields, the two drop-down
 * layouts and the footer text must be present but are not stored.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.WealthAccountsView;
import com.dralevan.wealth.ui.view.webview.PerformanceSummaryWebView;
import com.dralevan.wealth.ui.view.webview.PerformanceWebview;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PerformanceDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  /**
   * Comes from the account_performance_details_footer id.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView benchmarkNote;

  @NonNull
  public final TextView goWealthOverview;

  @NonNull
  public final PerformanceSummaryWebView performanceSummaryWebView;

  @NonNull
  public final PerformanceWebview performanceWebView;

  @NonNull
  public final TextView accountValue;

  @NonNull
  public final TextView accountValueLabel;

  @NonNull
  public final TextView perfSummaryTitle;

  @NonNull
  public final WealthAccountsView wealthAccountsView;

  /**
   * Arguments follow the lookup order in bind; several share the TextView type, so swapping two of
   * them would still compile and wire the wrong views to the fields.
   */
  private PerformanceDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout footer, @NonNull AutoCompleteTextView autocompleteComparisonIndex,
      @NonNull AutoCompleteTextView autocompleteTimeframe, @NonNull TextView benchmarkNote,
      @NonNull TextInputLayout dropDownComparisonIndex,
      @NonNull TextInputLayout dropDownPerformancePeriod, @NonNull TextView goWealthOverview,
      @NonNull TextView footerText,
      @NonNull PerformanceSummaryWebView performanceSummaryWebView,
      @NonNull PerformanceWebview performanceWebView, @NonNull TextView accountValue,
      @NonNull TextView accountValueLabel, @NonNull TextView perfSummaryTitle,
      @NonNull WealthAccountsView wealthAccountsView) {
    this.root = rootView;
    this.footer = footer;
    this.benchmarkNote = benchmarkNote;
    this.goWealthOverview = goWealthOverview;
    this.performanceSummaryWebView = performanceSummaryWebView;
    this.performanceWebView = performanceWebView;
    this.accountValue = accountValue;
    this.accountValueLabel = accountValueLabel;
    this.perfSummaryTitle = perfSummaryTitle;
    this.wealthAccountsView = wealthAccountsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PerformanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens afterwards through
    // addView, so attachToParent true with a null parent throws a NullPointerException before bind
    // runs.
    View root = inflater.inflate(R.layout.fragment_performance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set right before each search, a break carries the first missing view's id out
    // of the block; with the footer and both autocomplete fields present but benchmark_note
    // absent, the exception names benchmark_note and the later views are never searched.
    missingId: {
      id = R.id.account_performance_details_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.autocomplete_comparison_index;
      AutoCompleteTextView autocompleteComparisonIndex = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteComparisonIndex == null) {
        break missingId;
      }

      id = R.id.autocomplete_timeframe;
      AutoCompleteTextView autocompleteTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTimeframe == null) {
        break missingId;
      }

      id = R.id.benchmark_note;
      TextView benchmarkNote = ViewBindings.findChildViewById(rootView, id);
      if (benchmarkNote == null) {
        break missingId;
      }

      id = R.id.dropDownComparisonIndex;
      TextInputLayout dropDownComparisonIndex = ViewBindings.findChildViewById(rootView, id);
      if (dropDownComparisonIndex == null) {
        break missingId;
      }

      id = R.id.dropDownPerformancePeriod;
      TextInputLayout dropDownPerformancePeriod = ViewBindings.findChildViewById(rootView, id);
      if (dropDownPerformancePeriod == null) {
        break missingId;
      }

      id = R.id.footer_go_wealth_overview;
      TextView goWealthOverview = ViewBindings.findChildViewById(rootView, id);
      if (goWealthOverview == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.performance_summary_webview;
      PerformanceSummaryWebView performanceSummaryWebView = ViewBindings.findChildViewById(rootView, id);
      if (performanceSummaryWebView == null) {
        break missingId;
      }

      id = R.id.performance_webview;
      PerformanceWebview performanceWebView = ViewBindings.findChildViewById(rootView, id);
      if (performanceWebView == null) {
        break missingId;
      }

      // AccountOverviewHeaderBinding looks up this same id; each binding searches only below its
      // own root, so the shared id does not mix the two screens.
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

      id = R.id.tv_perf_summary_title;
      TextView perfSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (perfSummaryTitle == null) {
        break missingId;
      }

      id = R.id.wealth_accounts_view;
      WealthAccountsView wealthAccountsView = ViewBindings.findChildViewById(rootView, id);
      if (wealthAccountsView == null) {
        break missingId;
      }

      // A root other than NestedScrollView throws ClassCastException here, after all fourteen
      // lookups have succeeded.
      return new PerformanceDetailBinding((NestedScrollView) rootView, footer,
          autocompleteComparisonIndex, autocompleteTimeframe, benchmarkNote,
          dropDownComparisonIndex, dropDownPerformancePeriod, goWealthOverview, footerText,
          performanceSummaryWebView, performanceWebView, accountValue, accountValueLabel,
          perfSummaryTitle, wealthAccountsView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
