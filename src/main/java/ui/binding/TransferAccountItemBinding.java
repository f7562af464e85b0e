/*
 * Binds one row of the listitem_transfer_account layout, rooted at a ConstraintLayout, to typed
 * fields for the account name and number, available balance, hint, input label, divider and
 * remaining-transactions section. inflate creates the row, optionally attaches it, and calls bind.
 * bind searches for eight child ids in a fixed order and stops at the first one not found,
 * throwing NullPointerException with that id's resource name. A binding is returned only once
 * every lookup has succeeded, so each field refers to a view that exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class TransferAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout remainingTransactions;

  @NonNull
  public final TextView remainingTransactionsText;

  /**
   * Typed as a plain View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View transferAccountDivider;

  @NonNull
  public final TextView transferAccountHint;

  @NonNull
  public final TextView transferAccountNameNumber;

  @NonNull
  public final TextView transferAvailableBalance;

  @NonNull
  public final TextView transferInputLabel;

  private TransferAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountInformation, @NonNull LinearLayout remainingTransactions,
      @NonNull TextView remainingTransactionsText, @NonNull View transferAccountDivider,
      @NonNull TextView transferAccountHint, @NonNull TextView transferAccountNameNumber,
      @NonNull TextView transferAvailableBalance, @NonNull TextView transferInputLabel) {
    this.rootView = rootView;
    this.remainingTransactions = remainingTransactions;
    this.remainingTransactionsText = remainingTransactionsText;
    this.transferAccountDivider = transferAccountDivider;
    this.transferAccountHint = transferAccountHint;
    this.transferAccountNameNumber = transferAccountNameNumber;
    this.transferAvailableBalance = transferAvailableBalance;
    this.transferInputLabel = transferInputLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent supplies layout parameters without the row being added;
    // addView then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_transfer_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so the value it holds on break is the id of the view
    // that was missing.
    missingId: {
      // If several views are absent, the first in this order is the one reported; for example, a
      // row lacking both this view and the divider names account_information.
      id = R.id.account_information;
      ConstraintLayout accountInformation = ViewBindings.findChildViewById(rootView, id);
      if (accountInformation == null) {
        break missingId;
      }

      id = R.id.remaining_transactions;
      LinearLayout remainingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (remainingTransactions == null) {
        break missingId;
      }

      id = R.id.remaining_transactions_text;
      TextView remainingTransactionsText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTransactionsText == null) {
        break missingId;
      }

      id = R.id.transfer_account_divider;
      // Looked up as a plain View, so any widget type with this id satisfies the check.
      View transferAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountDivider == null) {
        break missingId;
      }

      id = R.id.transfer_account_hint;
      TextView transferAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountHint == null) {
        break missingId;
      }

      id = R.id.transfer_account_name_number;
      TextView transferAccountNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountNameNumber == null) {
        break missingId;
      }

      id = R.id.transfer_available_balance;
      TextView transferAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (transferAvailableBalance == null) {
        break missingId;
      }

      id = R.id.transfer_input_label;
      TextView transferInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferInputLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException at
      // this point.
      return new TransferAccountItemBinding((ConstraintLayout) rootView, accountInformation,
          remainingTransactions, remainingTransactionsText, transferAccountDivider,
          transferAccountHint, transferAccountNameNumber, transferAvailableBalance,
          transferInputLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
