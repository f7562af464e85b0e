/*
 * Binds a balance card: a CardView root with an amount TextView, a label TextView, a PieChart, a
 * Guideline and a help ImageView. bind requires all five children and throws an error naming the
 * first ID missing. Callers work through the public fields for the amount, the card, the chart and
 * the help icon.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.github.mikephil.charting.charts.PieChart;

public final class TotalBalanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound to the view with ID total_balance_amount.
   */
  @NonNull
  public final TextView totalBalanceAmount;

  /**
   * The same CardView as rootView. The card at the root is exposed as a public field.
   */
  @NonNull
  public final CardView container;

  /**
   * The PieChart found under ID total_balance_chart.
   */
  @NonNull
  public final PieChart chart;

  /**
   * The ImageView found under ID total_balance_help.
   */
  @NonNull
  public final ImageView helpIcon;

  private TotalBalanceBinding(@NonNull CardView rootView, @NonNull TextView totalBalanceAmount,
      @NonNull CardView container, @NonNull PieChart chart, @NonNull Guideline totalBalanceGuideline,
      @NonNull ImageView helpIcon, @NonNull TextView totalBalanceLabel) {
    this.rootView = rootView;
    this.totalBalanceAmount = totalBalanceAmount;
    this.container = container;
    this.chart = chart;
    this.helpIcon = helpIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.total_balance_amount;
      // The amount is looked up before the root is cast. If the amount is missing, the missing-ID
      // error is reported even when the root has the wrong type.
      TextView totalBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceAmount == null) {
        break missingId;
      }

      // The root is the card itself, so it is cast rather than looked up. With the amount present
      // and a root that is not a CardView, this step throws ClassCastException before the chart
      // lookup.
      CardView container = (CardView) rootView;

      id = R.id.total_balance_chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.total_balance_guideline;
      // A Guideline is a ConstraintLayout helper view. It must still exist under this ID, or bind
      // fails.
      Guideline totalBalanceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceGuideline == null) {
        break missingId;
      }

      id = R.id.total_balance_help;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.total_balance_label;
      TextView totalBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceLabel == null) {
        break missingId;
      }

      // The second cast of rootView gives the same object already held in container.
      return new TotalBalanceBinding((CardView) rootView, totalBalanceAmount, container, chart,
          totalBalanceGuideline, helpIcon, totalBalanceLabel);
    }
    // For example, if only total_balance_help is absent, the break happens with id equal to
    // R.id.total_balance_help, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
