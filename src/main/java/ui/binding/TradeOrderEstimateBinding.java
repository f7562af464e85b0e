/*
 * Wraps a LinearLayout that shows a trade order estimate, with two tab layouts and several text
 * views for commission, estimated cost, fees, labels and the total. bind resolves nine children in
 * a fixed order, from estimated_total_tab to trade_order_estimation_commission, and throws naming
 * the first missing id. Only the estimate description label, the total label and the total value
 * are exposed as fields; the rest are checked for presence. The caller inflates the layout and
 * passes its root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeOrderEstimateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three exposed fields are the estimate description label, the total label and the total
   * value, resolved sixth to eighth in bind.
   */
  @NonNull
  public final TextView textLabelEstdesc;

  @NonNull
  public final TextView textLabelEsttotal;

  @NonNull
  public final TextView textOrderEstTotal;

  private TradeOrderEstimateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout estimatedTotalTab, @NonNull LinearLayout fundsRequiredTab,
      @NonNull TextView textCommission, @NonNull TextView textEstimatedCost,
      @NonNull TextView textEstimatedFees, @NonNull TextView textLabelEstdesc,
      @NonNull TextView textLabelEsttotal, @NonNull TextView textOrderEstTotal,
      @NonNull TextView tradeOrderEstimationCommission) {
    this.rootView = rootView;
    this.textLabelEstdesc = textLabelEstdesc;
    this.textLabelEsttotal = textLabelEsttotal;
    this.textOrderEstTotal = textOrderEstTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderEstimateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    // Lookups run in the order written. For example, if text_estimated_cost is missing,
    // estimated_total_tab, funds_required_tab and text_commission have already been found, and the
    // error names text_estimated_cost.
    missingId: {
      id = R.id.estimated_total_tab;
      LinearLayout estimatedTotalTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalTab == null) {
        break missingId;
      }

      id = R.id.funds_required_tab;
      LinearLayout fundsRequiredTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundsRequiredTab == null) {
        break missingId;
      }

      id = R.id.text_commission;
      TextView textCommission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCommission == null) {
        break missingId;
      }

      id = R.id.text_estimated_cost;
      TextView textEstimatedCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedCost == null) {
        break missingId;
      }

      id = R.id.text_estimated_fees;
      TextView textEstimatedFees = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedFees == null) {
        break missingId;
      }

      id = R.id.text_label_estdesc;
      TextView textLabelEstdesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabelEstdesc == null) {
        break missingId;
      }

      id = R.id.text_label_esttotal;
      TextView textLabelEsttotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabelEsttotal == null) {
        break missingId;
      }

      id = R.id.text_order_estTotal;
      TextView textOrderEstTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderEstTotal == null) {
        break missingId;
      }

      id = R.id.trade_order_estimation_commission;
      TextView tradeOrderEstimationCommission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeOrderEstimationCommission == null) {
        break missingId;
      }

      // All nine views must exist before construction, and the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new TradeOrderEstimateBinding((LinearLayout) rootView, estimatedTotalTab,
          fundsRequiredTab, textCommission, textEstimatedCost, textEstimatedFees, textLabelEstdesc,
          textLabelEsttotal, textOrderEstTotal, tradeOrderEstimationCommission);
    }
    // getResourceName turns the failed id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
