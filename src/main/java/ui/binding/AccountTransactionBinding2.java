/*
 * Binds a transaction list row: inflate builds the row layout, and bind locates seven child views
 * by id under a constraint-layout root. bind checks the ids in the order written and stops at the
 * first absent one, reporting it by resource name in a NullPointerException. Only when all seven
 * are present does it build the binding. The root and five of the located views are exposed as
 * public final fields for callers to fill.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class AccountTransactionBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTransactionAmount;

  @NonNull
  public final TextView accountTransactionDate;

  @NonNull
  public final TextView accountTransactionDescription;

  /**
   * Group is a constraint-layout helper that sets visibility for the views it references as one
   * unit; it is not a container of children.
   */
  @NonNull
  public final Group accountTransactionPendingDepositGroup;

  @NonNull
  public final TextView earlyDirectDepositText;

  private AccountTransactionBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTransactionAmount, @NonNull TextView accountTransactionDate,
      @NonNull TextView accountTransactionDescription,
      @NonNull TextView accountTransactionDescriptionSecondary,
      @NonNull Group accountTransactionPendingDepositGroup,
      @NonNull ImageView depositCheckImageview, @NonNull TextView earlyDirectDepositText) {
    this.rootView = rootView;
    this.accountTransactionAmount = accountTransactionAmount;
    this.accountTransactionDate = accountTransactionDate;
    this.accountTransactionDescription = accountTransactionDescription;
    this.accountTransactionPendingDepositGroup = accountTransactionPendingDepositGroup;
    this.earlyDirectDepositText = earlyDirectDepositText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTransactionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than the parent, so bind receives
    // the row's root. The parent, if given, still shapes the row's layout params.
    View root = inflater.inflate(R.layout.listitem_account_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the amount and date views are found but the description is absent, id holds
   * account_transaction_description when the block breaks, and the message ends with that id's
   * full resource name in package:id/entry form.
   */
  @NonNull
  public static AccountTransactionBinding2 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.account_transaction_amount;
      TextView accountTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionAmount == null) {
        break missingId;
      }

      id = R.id.account_transaction_date;
      TextView accountTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionDate == null) {
        break missingId;
      }

      id = R.id.account_transaction_description;
      TextView accountTransactionDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionDescription == null) {
        break missingId;
      }

      id = R.id.account_transaction_description_secondary;
      TextView accountTransactionDescriptionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionDescriptionSecondary == null) {
        break missingId;
      }

      id = R.id.account_transaction_pending_deposit_group;
      Group accountTransactionPendingDepositGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionPendingDepositGroup == null) {
        break missingId;
      }

      id = R.id.deposit_check_imageview;
      ImageView depositCheckImageview = ViewBindings.findChildViewById(rootView, id);
      if (depositCheckImageview == null) {
        break missingId;
      }

      id = R.id.early_direct_deposit_text;
      TextView earlyDirectDepositText = ViewBindings.findChildViewById(rootView, id);
      if (earlyDirectDepositText == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout gets past every lookup and
      // then fails with ClassCastException.
      return new AccountTransactionBinding2((ConstraintLayout) rootView, accountTransactionAmount,
          accountTransactionDate, accountTransactionDescription, accountTransactionDescriptionSecondary,
          accountTransactionPendingDepositGroup, depositCheckImageview, earlyDirectDepositText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the error
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
