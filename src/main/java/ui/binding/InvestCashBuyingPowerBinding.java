/*
 * Binds the cash buying power layout. It inflates fragment_invest_cashbuyingpower and exposes the
 * transfer button, the container, the progress bar, two body texts and the amount text. inflate
 * produces the view detached, attaches it by hand when asked, then calls bind, which checks nine
 * ids in order and throws, naming the first one absent. The root must be a LinearLayout. The two
 * dividers and the tv_cashbuyingpower label must be present, but no field keeps them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestCashBuyingPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final InvestProgressbar progressBar;

  @NonNull
  public final TextView tvBody1;

  @NonNull
  public final TextView tvBody2;

  @NonNull
  public final TextView tvCashbuyingpowerAmount;

  /**
   * Receives all nine views that bind found, plus the root. Only six are assigned, so the other
   * three are reachable only through getRoot.
   */
  private InvestCashBuyingPowerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTransfer, @NonNull ConstraintLayout clContainer, @NonNull View divider1,
      @NonNull View divider2, @NonNull InvestProgressbar progressBar, @NonNull TextView tvBody1,
      @NonNull TextView tvBody2, @NonNull TextView tvCashbuyingpower,
      @NonNull TextView tvCashbuyingpowerAmount) {
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.clContainer = clContainer;
    this.progressBar = progressBar;
    this.tvBody1 = tvBody1;
    this.tvBody2 = tvBody2;
    this.tvCashbuyingpowerAmount = tvCashbuyingpowerAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestCashBuyingPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout params shape the inflated root. attachToRoot stays false,
    // so the returned view is the root itself.
    View root = inflater.inflate(R.layout.fragment_invest_cashbuyingpower, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestCashBuyingPowerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The dividers are looked up as plain View, so a view of any type with these ids passes the
      // check.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // This id comes from the com.ts.sdk R class, unlike the others. The progress bar must carry
      // that library's id in the layout, not an app id with the same name.
      id = com.ts.sdk.R.id.progressBar;
      InvestProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_body_1;
      TextView tvBody1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody1 == null) {
        break missingId;
      }

      id = R.id.tv_body_2;
      TextView tvBody2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBody2 == null) {
        break missingId;
      }

      id = R.id.tv_cashbuyingpower;
      TextView tvCashbuyingpower = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbuyingpower == null) {
        break missingId;
      }

      id = R.id.tv_cashbuyingpower_amount;
      TextView tvCashbuyingpowerAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbuyingpowerAmount == null) {
        break missingId;
      }

      // The LinearLayout cast runs last. A root of another type fails here with ClassCastException
      // after all the lookups have passed.
      return new InvestCashBuyingPowerBinding((LinearLayout) rootView, btnTransfer, clContainer,
          divider1, divider2, progressBar, tvBody1, tvBody2, tvCashbuyingpower,
          tvCashbuyingpowerAmount);
    }
    // id keeps the id of the lookup that failed. For example, if only the second divider is
    // absent, id is R.id.divider_2 and the message names divider_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
