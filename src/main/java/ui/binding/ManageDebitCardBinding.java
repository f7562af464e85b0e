/*
 * Binds a debit card row whose root is a ConstraintLayout, exposing the masked last-four-digits
 * text and the status text. There is no inflate: this class is entered through bind on an existing
 * view, which AccountTransactionBinding calls for its included section. bind requires four
 * children by id, the icon and label as well as the two texts, and throws NullPointerException
 * naming the first absent one.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ManageDebitCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debitCardLastFourDigitsMasked;

  @NonNull
  public final TextView debitCardStatus;

  private ManageDebitCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debitCardLastFourDigitsMasked, @NonNull TextView debitCardStatus,
      @NonNull ImageView manageDebitCardIcon, @NonNull TextView manageDebitCardLabel) {
    this.rootView = rootView;
    this.debitCardLastFourDigitsMasked = debitCardLastFourDigitsMasked;
    this.debitCardStatus = debitCardStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDebitCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the message points at
    // the exact missing child.
    missingId: {
      id = R.id.debit_card_last_four_digits_masked;
      TextView debitCardLastFourDigitsMasked = ViewBindings.findChildViewById(rootView, id);
      if (debitCardLastFourDigitsMasked == null) {
        break missingId;
      }

      id = R.id.debit_card_status;
      TextView debitCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (debitCardStatus == null) {
        break missingId;
      }

      id = R.id.manage_debit_card_icon;
      ImageView manageDebitCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageDebitCardIcon == null) {
        break missingId;
      }

      id = R.id.manage_debit_card_label;
      TextView manageDebitCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (manageDebitCardLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so an include whose root is another type fails with
      // ClassCastException after all four lookups succeed.
      return new ManageDebitCardBinding((ConstraintLayout) rootView, debitCardLastFourDigitsMasked,
          debitCardStatus, manageDebitCardIcon, manageDebitCardLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
