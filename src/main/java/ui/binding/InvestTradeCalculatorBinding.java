/*
 * Binds the trade calculator layout's views to typed fields, so callers reach them without their
 * own lookups. Callers either go through inflate, which builds the view tree from the layout
 * resource and hands its root to bind, or call bind on a tree they already have. bind looks up
 * each required id in a fixed order and passes the included header view on to
 * AccountInfoBinding.bind. Only then does it build the instance. The first id it cannot find ends
 * the lookup with an exception that names it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestTradeCalculatorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts the view it receives to NestedScrollView only after
   * every lookup has succeeded, so a layout with a different root type fails with a
   * ClassCastException at that point.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText etQuantity;

  /**
   * Holds a separate binding built from the view found under included_header, so the included
   * layout's views are reached through this object.
   */
  @NonNull
  public final AccountInfoBinding includedHeader;

  @NonNull
  public final ImageView ivHelpIconLastValue;

  @NonNull
  public final TextInputLayout tilQuantity;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEstimatedShares;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvRoundingDisclaimer;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Takes every view that bind requires, including the barrier, both dividers and both label
   * views, but keeps only the ones exposed as fields. It is private, so instances come only from
   * bind.
   */
  private InvestTradeCalculatorBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull Button btnApply, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText etQuantity,
      @NonNull AccountInfoBinding includedHeader, @NonNull ImageView ivHelpIconLastValue,
      @NonNull TextInputLayout tilQuantity, @NonNull TextView tvCompanyName,
      @NonNull TextView tvEstimatedShares, @NonNull TextView tvEstimatedSharesLabel,
      @NonNull TextView tvLastPrice, @NonNull TextView tvLastPriceLabel,
      @NonNull TextView tvRoundingDisclaimer, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etQuantity = etQuantity;
    this.includedHeader = includedHeader;
    this.ivHelpIconLastValue = ivHelpIconLastValue;
    this.tilQuantity = tilQuantity;
    this.tvCompanyName = tvCompanyName;
    this.tvEstimatedShares = tvEstimatedShares;
    this.tvLastPrice = tvLastPrice;
    this.tvRoundingDisclaimer = tvRoundingDisclaimer;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards, so a given parent is still
   * used for the root's layout params. Passing true requires a non-null parent, because
   * parent.addView is called on it directly, and the root is attached before bind has checked any
   * views.
   */
  @NonNull
  public static InvestTradeCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invest_trade_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several are missing. For example, a layout
   * lacking both btn_apply and tv_symbol fails on btn_apply, because it is checked first.
   */
  @NonNull
  public static InvestTradeCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this block, which skips the return and falls through to
    // the throw with id still holding the id that failed.
    missingId: {
      // This id is read from com.dralevan.player.R rather than the app's R, so renaming or moving the
      // barrier in that resource set breaks the lookup here.
      id = com.dralevan.player.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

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

      id = R.id.et_quantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The include's view has already been checked for presence before this call. An exception
      // thrown by AccountInfoBinding.bind is not caught here, so this bind then returns nothing.
      AccountInfoBinding binding_includedHeader = AccountInfoBinding.bind(includedHeader);

      id = R.id.iv_help_icon_last_value;
      ImageView ivHelpIconLastValue = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIconLastValue == null) {
        break missingId;
      }

      id = R.id.til_quantity;
      TextInputLayout tilQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tilQuantity == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_estimated_shares;
      TextView tvEstimatedShares = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedShares == null) {
        break missingId;
      }

      id = R.id.tv_estimated_shares_label;
      TextView tvEstimatedSharesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedSharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price_label;
      TextView tvLastPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_rounding_disclaimer;
      TextView tvRoundingDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new InvestTradeCalculatorBinding((NestedScrollView) rootView, barrier, btnApply,
          divider1, divider2, etQuantity, binding_includedHeader, ivHelpIconLastValue, tilQuantity,
          tvCompanyName, tvEstimatedShares, tvEstimatedSharesLabel, tvLastPrice, tvLastPriceLabel,
          tvRoundingDisclaimer, tvSymbol);
    }
    // getResourceName turns the numeric id into a package:type/entry name. A missing et_quantity
    // therefore shows up in the message as an id/et_quantity entry rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
