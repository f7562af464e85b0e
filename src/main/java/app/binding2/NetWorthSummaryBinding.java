/*
 * Binds the net worth summary tree rooted in a NestedScrollView: a type toggle, a donut chart with
 * its title and divider, an included chart section, a list of net worth details, a total, a
 * no-liabilities text and an add-account text. Only bind is available, so the caller supplies an
 * inflated view. bind requires each of the ten children and wraps the included chart in its own
 * NetWorthChartBinding, so callers reach that section's views through includeNetworthChart.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.common.view.DonutChartView;
import com.dralevan.MobileBanking.common.view.MultiButtonToggle;
import com.dralevan.wealth.R;

public final class NetWorthSummaryBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final View addAccountButtonDivider;

  public final TextView chartTotalTitle;

  public final DonutChartView donutChart;

  public final View donutChartDivider;

  /**
   * This field holds a binding object rather than a view. Views inside the included chart layout
   * are reached through it.
   */
  public final NetWorthChartBinding includeNetworthChart;

  public final MultiButtonToggle networthTypeToggle;

  public final TextView noLiabilitiesText;

  public final RecyclerView recyclerViewNetWorthDetails;

  public final TextView totalValue;

  public final TextView tvAddAccount;

  private NetWorthSummaryBinding(NestedScrollView rootView,
      View addAccountButtonDivider, TextView chartTotalTitle,
      DonutChartView donutChart, View donutChartDivider,
      NetWorthChartBinding includeNetworthChart,
      MultiButtonToggle networthTypeToggle, TextView noLiabilitiesText,
      RecyclerView recyclerViewNetWorthDetails, TextView totalValue,
      TextView tvAddAccount) {
    this.rootView = rootView;
    this.addAccountButtonDivider = addAccountButtonDivider;
    this.chartTotalTitle = chartTotalTitle;
    this.donutChart = donutChart;
    this.donutChartDivider = donutChartDivider;
    this.includeNetworthChart = includeNetworthChart;
    this.networthTypeToggle = networthTypeToggle;
    this.noLiabilitiesText = noLiabilitiesText;
    this.recyclerViewNetWorthDetails = recyclerViewNetWorthDetails;
    this.totalValue = totalValue;
    this.tvAddAccount = tvAddAccount;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Children are checked in the order listed, and the first null ends the block with its ID in id.
   * The custom DonutChartView and MultiButtonToggle lookups throw ClassCastException if the layout
   * uses another view type under those IDs.
   */
  public static NetWorthSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_account_button_divider;
      View addAccountButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButtonDivider == null) {
        break missingId;
      }

      id = R.id.chart_total_title;
      TextView chartTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTotalTitle == null) {
        break missingId;
      }

      id = R.id.donut_chart;
      DonutChartView donutChart = ViewBindings.findChildViewById(rootView, id);
      if (donutChart == null) {
        break missingId;
      }

      id = R.id.dounut_chart_divider;
      View donutChartDivider = ViewBindings.findChildViewById(rootView, id);
      if (donutChartDivider == null) {
        break missingId;
      }

      id = R.id.include_networth_chart;
      // The include is found as a plain View and then passed to NetWorthChartBinding.bind.
      // Anything that call throws is not caught here, so it ends this bind before
      // networth_type_toggle and the later children are looked up.
      View includeNetworthChart = ViewBindings.findChildViewById(rootView, id);
      if (includeNetworthChart == null) {
        break missingId;
      }
      NetWorthChartBinding binding_includeNetworthChart = NetWorthChartBinding.bind(includeNetworthChart);

      id = R.id.networth_type_toggle;
      MultiButtonToggle networthTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (networthTypeToggle == null) {
        break missingId;
      }

      id = R.id.no_liabilities_text;
      TextView noLiabilitiesText = ViewBindings.findChildViewById(rootView, id);
      if (noLiabilitiesText == null) {
        break missingId;
      }

      id = R.id.recycler_view_net_worth_details;
      RecyclerView recyclerViewNetWorthDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNetWorthDetails == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      TextView tvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all ten children are found. The included
      // section is passed as its binding, not as the raw view found above.
      return new NetWorthSummaryBinding((NestedScrollView) rootView, addAccountButtonDivider,
          chartTotalTitle, donutChart, donutChartDivider, binding_includeNetworthChart,
          networthTypeToggle, noLiabilitiesText, recyclerViewNetWorthDetails, totalValue,
          tvAddAccount);
    }
    // The message names the resource ID whose lookup in this root returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
