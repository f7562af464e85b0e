/*
 * Binds the portfolio chart layout. It is a LinearLayout root holding a PieChart, three text views
 * (an inner label, an inner value and a tier name), a LinearLayout, a RelativeLayout, and five
 * rows named cash, intl bonds, intl stocks, us bonds and us stocks. Each row is wrapped in its own
 * PortfolioItemBinding. bind runs eleven id lookups in a fixed order and returns a binding only if
 * every one succeeds. The first missing id is named in a NullPointerException, and later lookups
 * never run.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llayoutInnerCircleData;

  @NonNull
  public final PieChart pieChartPortfolioBreakdown;

  /**
   * The five row fields are separate PortfolioItemBinding instances over the same item layout.
   * Code that reaches a row's views goes through that row's field.
   */
  @NonNull
  public final PortfolioItemBinding rlayoutCash;

  @NonNull
  public final PortfolioItemBinding rlayoutIntlBonds;

  @NonNull
  public final PortfolioItemBinding rlayoutIntlStocks;

  @NonNull
  public final PortfolioItemBinding rlayoutUsBonds;

  @NonNull
  public final PortfolioItemBinding rlayoutUsStocks;

  @NonNull
  public final TextView textPieInnerLabel;

  @NonNull
  public final TextView textPieInnerValue;

  @NonNull
  public final TextView textPortfoliotierName;

  private PortfolioChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llayoutInnerCircleData,
      @NonNull LinearLayout portfolioContainerLayoutId, @NonNull PieChart pieChartPortfolioBreakdown,
      @NonNull RelativeLayout relayoutChartPortfolioBreakdown, @NonNull PortfolioItemBinding rlayoutCash,
      @NonNull PortfolioItemBinding rlayoutIntlBonds,
      @NonNull PortfolioItemBinding rlayoutIntlStocks,
      @NonNull PortfolioItemBinding rlayoutUsBonds,
      @NonNull PortfolioItemBinding rlayoutUsStocks, @NonNull TextView textPieInnerLabel,
      @NonNull TextView textPieInnerValue, @NonNull TextView textPortfoliotierName) {
    this.rootView = rootView;
    this.llayoutInnerCircleData = llayoutInnerCircleData;
    this.pieChartPortfolioBreakdown = pieChartPortfolioBreakdown;
    this.rlayoutCash = rlayoutCash;
    this.rlayoutIntlBonds = rlayoutIntlBonds;
    this.rlayoutIntlStocks = rlayoutIntlStocks;
    this.rlayoutUsBonds = rlayoutUsBonds;
    this.rlayoutUsStocks = rlayoutUsStocks;
    this.textPieInnerLabel = textPieInnerLabel;
    this.textPieInnerValue = textPieInnerValue;
    this.textPortfoliotierName = textPortfoliotierName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invest_fragment_mp_portfolio_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioChartBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Order matters for errors: with both rlayout_cash and text_pie_inner_label absent,
    // rlayout_cash is the one named, since it is looked up first.
    missingId: {
      id = R.id.llayout_inner_circle_data;
      LinearLayout llayoutInnerCircleData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llayoutInnerCircleData == null) {
        break missingId;
      }

      // This view is the root itself, cast rather than looked up, so it has no id to check. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout portfolioContainerLayoutId = (LinearLayout) rootView;

      id = R.id.pie_chart_portfolio_breakdown;
      PieChart pieChartPortfolioBreakdown = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (pieChartPortfolioBreakdown == null) {
        break missingId;
      }

      id = R.id.relayout_chart_portfolio_breakdown;
      // Required like every other lookup: if no view has this id, bind throws before any row is
      // bound.
      RelativeLayout relayoutChartPortfolioBreakdown = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayoutChartPortfolioBreakdown == null) {
        break missingId;
      }

      id = R.id.rlayout_cash;
      // Each row is found as a plain View and passed to PortfolioItemBinding.bind. The five rows
      // share one layout but are told apart by their ids.
      View rlayoutCash = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCash == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so an exception from the nested bind leaves this method
      // at once, before the remaining rows and texts are looked up.
      PortfolioItemBinding binding_rlayoutCash = PortfolioItemBinding.bind(rlayoutCash);

      id = R.id.rlayout_intl_bonds;
      View rlayoutIntlBonds = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIntlBonds == null) {
        break missingId;
      }
      PortfolioItemBinding binding_rlayoutIntlBonds = PortfolioItemBinding.bind(rlayoutIntlBonds);

      id = R.id.rlayout_intl_stocks;
      View rlayoutIntlStocks = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutIntlStocks == null) {
        break missingId;
      }
      PortfolioItemBinding binding_rlayoutIntlStocks = PortfolioItemBinding.bind(rlayoutIntlStocks);

      id = R.id.rlayout_us_bonds;
      View rlayoutUsBonds = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutUsBonds == null) {
        break missingId;
      }
      PortfolioItemBinding binding_rlayoutUsBonds = PortfolioItemBinding.bind(rlayoutUsBonds);

      id = R.id.rlayout_us_stocks;
      View rlayoutUsStocks = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutUsStocks == null) {
        break missingId;
      }
      PortfolioItemBinding binding_rlayoutUsStocks = PortfolioItemBinding.bind(rlayoutUsStocks);

      id = R.id.text_pie_inner_label;
      // A view with this id of another class throws ClassCastException rather than the
      // missing-view exception.
      TextView textPieInnerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPieInnerLabel == null) {
        break missingId;
      }

      id = R.id.text_pie_inner_value;
      TextView textPieInnerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPieInnerValue == null) {
        break missingId;
      }

      id = R.id.text_portfoliotier_name;
      TextView textPortfoliotierName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPortfoliotierName == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point. The root is cast again here and must be a
      // LinearLayout.
      return new PortfolioChartBinding((LinearLayout) rootView, llayoutInnerCircleData,
          portfolioContainerLayoutId, pieChartPortfolioBreakdown, relayoutChartPortfolioBreakdown,
          binding_rlayoutCash, binding_rlayoutIntlBonds, binding_rlayoutIntlStocks,
          binding_rlayoutUsBonds, binding_rlayoutUsStocks, textPieInnerLabel, textPieInnerValue,
          textPortfoliotierName);
    }
    // The id holds the lookup that failed; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
