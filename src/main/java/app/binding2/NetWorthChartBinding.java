/*
 * Binds the net worth chart layout, a ConstraintLayout that holds a combined chart, a progress
 * bar, an empty-state message, an as-of date text and a pop-up link menu, along with icons, groups
 * and labels for assets, liabilities and net worth. bind resolves sixteen child views in a fixed
 * order and throws on the first one absent. Only five children and the root are exposed to
 * callers.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.common.view.AllyTextLinkPopUpMenuView;
import com.dralevan.wealth.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class NetWorthChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllyTextLinkPopUpMenuView allyTextLinkPopUpMenuView;

  /**
   * CombinedChart, from the charting library, draws more than one chart type, such as bars and
   * lines, on shared axes.
   */
  @NonNull
  public final CombinedChart barLineChart;

  @NonNull
  public final TextView chartEmptyError;

  @NonNull
  public final ProgressBar progressbarNetworthChart;

  @NonNull
  public final TextView textDateAsOf;

  /**
   * Takes all sixteen looked-up children, so each one is required, yet keeps only the five fields
   * above. The legend icons, groups, labels, header and spacer are not reachable from the binding.
   */
  private NetWorthChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllyTextLinkPopUpMenuView allyTextLinkPopUpMenuView,
      @NonNull LinearLayout assetsGroup, @NonNull CombinedChart barLineChart,
      @NonNull TextView chartEmptyError, @NonNull ImageView imgAssets,
      @NonNull ImageView imgLiabilities, @NonNull ImageView imgNetworth,
      @NonNull LinearLayout liabilitiesGroup, @NonNull ProgressBar progressbarNetworthChart,
      @NonNull TextView textAssets, @NonNull TextView textDateAsOf, @NonNull TextView textInfo,
      @NonNull TextView textLiabilities, @NonNull TextView textNetworth, @NonNull TextView tvHeader,
      @NonNull View viewTopChartSpacer) {
    this.rootView = rootView;
    this.allyTextLinkPopUpMenuView = allyTextLinkPopUpMenuView;
    this.barLineChart = barLineChart;
    this.chartEmptyError = chartEmptyError;
    this.progressbarNetworthChart = progressbarNetworthChart;
    this.textDateAsOf = textDateAsOf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetWorthChartBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Each lookup exits early to the shared throw. Since id is set just before each lookup, the
    // exception names exactly the child that was missing; for example, it names the spacer's ID if
    // only that view is absent from the layout.
    missingId: {
      // The pop-up menu view is checked first. If both it and the chart are missing, the error
      // names this ID, not the chart's.
      id = R.id.allyTextLinkPopUpMenuView;
      AllyTextLinkPopUpMenuView allyTextLinkPopUpMenuView = ViewBindings.findChildViewById(rootView, id);
      if (allyTextLinkPopUpMenuView == null) {
        break missingId;
      }

      id = R.id.assets_group;
      LinearLayout assetsGroup = ViewBindings.findChildViewById(rootView, id);
      if (assetsGroup == null) {
        break missingId;
      }

      id = R.id.bar_line_chart;
      CombinedChart barLineChart = ViewBindings.findChildViewById(rootView, id);
      if (barLineChart == null) {
        break missingId;
      }

      id = R.id.chart_empty_error;
      TextView chartEmptyError = ViewBindings.findChildViewById(rootView, id);
      if (chartEmptyError == null) {
        break missingId;
      }

      id = R.id.img_assets;
      ImageView imgAssets = ViewBindings.findChildViewById(rootView, id);
      if (imgAssets == null) {
        break missingId;
      }

      id = R.id.img_liabilities;
      ImageView imgLiabilities = ViewBindings.findChildViewById(rootView, id);
      if (imgLiabilities == null) {
        break missingId;
      }

      id = R.id.img_networth;
      ImageView imgNetworth = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworth == null) {
        break missingId;
      }

      id = R.id.liabilities_group;
      LinearLayout liabilitiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (liabilitiesGroup == null) {
        break missingId;
      }

      id = R.id.progressbar_networth_chart;
      ProgressBar progressbarNetworthChart = ViewBindings.findChildViewById(rootView, id);
      if (progressbarNetworthChart == null) {
        break missingId;
      }

      id = R.id.text_assets;
      TextView textAssets = ViewBindings.findChildViewById(rootView, id);
      if (textAssets == null) {
        break missingId;
      }

      id = R.id.text_date_as_of;
      TextView textDateAsOf = ViewBindings.findChildViewById(rootView, id);
      if (textDateAsOf == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_liabilities;
      TextView textLiabilities = ViewBindings.findChildViewById(rootView, id);
      if (textLiabilities == null) {
        break missingId;
      }

      id = R.id.text_networth;
      TextView textNetworth = ViewBindings.findChildViewById(rootView, id);
      if (textNetworth == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view_top_chart_spacer;
      // The spacer is looked up as a plain View, so any view type carrying this ID satisfies the
      // check.
      View viewTopChartSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopChartSpacer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // so swapping two TextViews or ImageViews would compile but wire the wrong view into a
      // field.
      return new NetWorthChartBinding((ConstraintLayout) rootView, allyTextLinkPopUpMenuView,
          assetsGroup, barLineChart, chartEmptyError, imgAssets, imgLiabilities, imgNetworth,
          liabilitiesGroup, progressbarNetworthChart, textAssets, textDateAsOf, textInfo,
          textLiabilities, textNetworth, tvHeader, viewTopChartSpacer);
    }
    // The message carries the full resource name in package:id/entry form rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
