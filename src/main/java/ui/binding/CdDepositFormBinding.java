/*
 * Binds the views of a CD deposit form layout whose root must be a LinearLayout. Only bind is
 * offered, so the caller supplies an already inflated view. bind checks six required children in
 * order, wraps the included transfer option layout in its own binding, and throws naming the first
 * missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CdDepositFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNonAllyAccountText;

  @NonNull
  public final TextInputEditText disbursementMethodEdit;

  @NonNull
  public final TextInputLayout disbursementMethodLayout;

  @NonNull
  public final TextInputEditText payInterestEdit;

  @NonNull
  public final TextInputLayout payInterestLayout;

  @NonNull
  public final CdDepositBinding transferOption;

  private CdDepositFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNonAllyAccountText, @NonNull TextInputEditText disbursementMethodEdit,
      @NonNull TextInputLayout disbursementMethodLayout,
      @NonNull TextInputEditText payInterestEdit, @NonNull TextInputLayout payInterestLayout,
      @NonNull CdDepositBinding transferOption) {
    this.rootView = rootView;
    this.addNonAllyAccountText = addNonAllyAccountText;
    this.disbursementMethodEdit = disbursementMethodEdit;
    this.disbursementMethodLayout = disbursementMethodLayout;
    this.payInterestEdit = payInterestEdit;
    this.payInterestLayout = payInterestLayout;
    this.transferOption = transferOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdDepositFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is assigned before every lookup, so when a break lands below the block, id names the view
    // that was not found. A successful run returns from inside the block.
    missingId: {
      id = R.id.cd_deposit_add_non_ally_account;
      TextView addNonAllyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (addNonAllyAccountText == null) {
        break missingId;
      }

      id = R.id.cd_disbursement_method;
      TextInputEditText disbursementMethodEdit = ViewBindings.findChildViewById(rootView, id);
      if (disbursementMethodEdit == null) {
        break missingId;
      }

      id = R.id.cd_disbursement_method_input_layout;
      TextInputLayout disbursementMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (disbursementMethodLayout == null) {
        break missingId;
      }

      id = R.id.cd_pay_interest;
      TextInputEditText payInterestEdit = ViewBindings.findChildViewById(rootView, id);
      if (payInterestEdit == null) {
        break missingId;
      }

      id = R.id.cd_pay_interest_input_layout;
      TextInputLayout payInterestLayout = ViewBindings.findChildViewById(rootView, id);
      if (payInterestLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_option_included_layout;
      View transferOption = ViewBindings.findChildViewById(rootView, id);
      if (transferOption == null) {
        break missingId;
      }
      // CdDepositBinding.bind validates the included layout's children and can throw on its own.
      CdDepositBinding binding___transferOption = CdDepositBinding.bind(transferOption);

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new CdDepositFormBinding((LinearLayout) rootView, addNonAllyAccountText,
          disbursementMethodEdit, disbursementMethodLayout, payInterestEdit, payInterestLayout,
          binding___transferOption);
    }
    // Converts the failing numeric id to its resource name. This throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
