/*
 * Binds a MaterialCardView-rooted performance card with net return, total gain or loss, and yield
 * rows. bind checks eight required children in a fixed order: two divider lines plus a label and a
 * value for each row. It throws an exception naming the first one missing. The binding exposes
 * only the three value text views as fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.wealth.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioPerformanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found under R.id.tv_net_return_value.
   */
  @NonNull
  public final TextView netReturnValue;

  /**
   * Found under R.id.tv_total_gain_loss_value.
   */
  @NonNull
  public final TextView totalGainLossValue;

  /**
   * Found under R.id.tv_yield_value.
   */
  @NonNull
  public final TextView yieldValue;

  /**
   * Private: reached only from bind, once all eight lookups have returned non-null views.
   */
  private PortfolioPerformanceBinding(@NonNull MaterialCardView rootView,
      @NonNull View horizontalLine1, @NonNull View horizontalLine2,
      @NonNull TextView tvNetReturnLabel, @NonNull TextView tvNetReturnValue,
      @NonNull TextView tvTotalGainLossLabel, @NonNull TextView tvTotalGainLossValue,
      @NonNull TextView tvYieldLabel, @NonNull TextView tvYieldValue) {
    this.rootView = rootView;
    this.netReturnValue = tvNetReturnValue;
    this.totalGainLossValue = tvTotalGainLossValue;
    this.yieldValue = tvYieldValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPerformanceBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.horizontal_line_1;
      // The dividers are typed as plain View, so only their presence is checked, not their class.
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontal_line_2;
      View horizontalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      // Labels come before values in the lookup order. When both a row's label and its value are
      // missing, the label's id is the one reported.
      id = R.id.tv_net_return_label;
      TextView tvNetReturnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetReturnLabel == null) {
        break missingId;
      }

      id = R.id.tv_net_return_value;
      TextView tvNetReturnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetReturnValue == null) {
        break missingId;
      }

      id = R.id.tv_total_gain_loss_label;
      TextView tvTotalGainLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGainLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_gain_loss_value;
      TextView tvTotalGainLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGainLossValue == null) {
        break missingId;
      }

      id = R.id.tv_yield_label;
      TextView tvYieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldLabel == null) {
        break missingId;
      }

      // Example: if every view except tv_yield_value exists, seven lookups pass, id is left at
      // R.id.tv_yield_value, and that name appears in the message.
      id = R.id.tv_yield_value;
      TextView tvYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if this layout's root is not a MaterialCardView.
      return new PortfolioPerformanceBinding((MaterialCardView) rootView, horizontalLine1, horizontalLine2, tvNetReturnLabel, tvNetReturnValue, tvTotalGainLossLabel, tvTotalGainLossValue, tvYieldLabel, tvYieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
