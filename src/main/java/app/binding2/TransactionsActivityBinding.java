/*
 * Binds a transactions activity section rooted at a LinearLayout, holding a type drop-down, a
 * title, gain/loss texts, a disclaimer, a view-all link and a transactions web view. bind requires
 * the six children plus the web view and keeps three of them; there is no inflate, so the caller
 * supplies the inflated root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.TransactionsWebView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView gainLossValue;

  @NonNull
  public final TextView viewAllActivity;

  @NonNull
  public final TransactionsWebView transactionsWebView;

  /**
   * The linearLayout argument is the root itself, passed a second time, and is not stored.
   */
  private TransactionsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextInputLayout dropDownTransactionType,
      @NonNull TextView footerDisclaimer, @NonNull TextView tvActivityTitle,
      @NonNull TextView gainLossValue, @NonNull TextView realizedGainLossLabel,
      @NonNull TextView viewAllActivity, @NonNull TransactionsWebView transactionsWebView) {
    this.root = rootView;
    this.gainLossValue = gainLossValue;
    this.viewAllActivity = viewAllActivity;
    this.transactionsWebView = transactionsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransactionsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a wrong root type ends in ClassCastException,
      // never in the missing-id path; every break below follows an id assignment, which keeps id
      // definitely assigned where the block is left.
      LinearLayout linearLayout = (LinearLayout) rootView;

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

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // TransactionsFilterBinding looks up this same id, as well as footer_disclaimer,
      // dropDownTransactionType and webview_activity; each binding searches only within its own
      // root.
      id = R.id.tv_total_gain_loss_value;
      TextView gainLossValue = ViewBindings.findChildViewById(rootView, id);
      if (gainLossValue == null) {
        break missingId;
      }

      id = R.id.tv_total_realized_gain_loss_label;
      TextView realizedGainLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (realizedGainLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_all_activity;
      TextView viewAllActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewAllActivity == null) {
        break missingId;
      }

      id = R.id.webview_activity;
      TransactionsWebView transactionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsWebView == null) {
        break missingId;
      }

      return new TransactionsActivityBinding((LinearLayout) rootView, linearLayout,
          dropDownTransactionType, footerDisclaimer, tvActivityTitle, gainLossValue,
          realizedGainLossLabel, viewAllActivity, transactionsWebView);
    }
    // If tv_view_all_activity is the first view missing, id still holds that constant here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
