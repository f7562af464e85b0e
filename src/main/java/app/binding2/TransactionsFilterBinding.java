/*
 * Binds a transactions filter screen inside a NestedScrollView, with period and type drop-downs, a
 * disclaimer, the total gain/loss value and label, and a transactions web view. bind requires all
 * six and keeps two as public fields, the value text and the web view. Next to
 * TransactionsActivityBinding it adds the period drop-down, has no title or view-all link, and
 * roots at NestedScrollView instead of LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.TransactionsWebView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionsFilterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView totalGainLossValue;

  @NonNull
  public final TransactionsWebView transactionsWebView;

  private TransactionsFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout dropDownTransactionPeriod,
      @NonNull TextInputLayout dropDownTransactionType, @NonNull TextView footerDisclaimer,
      @NonNull TextView totalGainLossValue, @NonNull TextView totalRealizedGainLossLabel,
      @NonNull TransactionsWebView transactionsWebView) {
    this.root = rootView;
    this.totalGainLossValue = totalGainLossValue;
    this.transactionsWebView = transactionsWebView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TransactionsFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in constructor order, and the first null leaves the block with id naming
    // that view; a layout lacking only dropDownTransactionPeriod fails on that id before the
    // others are searched.
    missingId: {
      id = R.id.dropDownTransactionPeriod;
      TextInputLayout dropDownTransactionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTransactionPeriod == null) {
        break missingId;
      }

      id = R.id.dropDownTransactionType;
      TextInputLayout dropDownTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTransactionType == null) {
        break missingId;
      }

      id = R.id.footer_disclaimer;
      TextView footerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (footerDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_total_gain_loss_value;
      TextView totalGainLossValue = ViewBindings.findChildViewById(rootView, id);
      if (totalGainLossValue == null) {
        break missingId;
      }

      id = R.id.tv_total_realized_gain_loss_label;
      TextView totalRealizedGainLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalRealizedGainLossLabel == null) {
        break missingId;
      }

      id = R.id.webview_activity;
      TransactionsWebView transactionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsWebView == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new TransactionsFilterBinding((NestedScrollView) rootView,
          dropDownTransactionPeriod, dropDownTransactionType, footerDisclaimer, totalGainLossValue,
          totalRealizedGainLossLabel, transactionsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
