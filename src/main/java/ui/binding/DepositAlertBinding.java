/*
 * Builds typed references for the deposit-alert form from an inflated view tree. inflate inflates
 * the layout unattached, optionally adds it to parent, and passes the root to bind. bind looks up
 * six ids in a fixed order and stops at the first one missing, throwing a NullPointerException
 * with that id's resource name. Two of the found views are handed to AccountItemBinding and
 * DeliveryRadioGroupBinding, so their own children are checked during this same call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DepositAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountHeader;

  @NonNull
  public final AccountItemBinding accountLayout;

  @NonNull
  public final Button createAlertButton;

  @NonNull
  public final DeliveryRadioGroupBinding deliveryOptionsLayout;

  @NonNull
  public final TextInputEditText depositOverEditText;

  private DepositAlertBinding(@NonNull ScrollView rootView, @NonNull TextView accountHeader,
      @NonNull AccountItemBinding accountLayout, @NonNull Button createAlertButton,
      @NonNull DeliveryRadioGroupBinding deliveryOptionsLayout,
      @NonNull TextInputEditText depositOverEditText,
      @NonNull TextInputLayout depositOverTextInputLayout) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountLayout = accountLayout;
    this.createAlertButton = createAlertButton;
    this.deliveryOptionsLayout = deliveryOptionsLayout;
    this.depositOverEditText = depositOverEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_alert, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositAlertBinding bind(@NonNull View rootView) {
    // Every lookup reuses this variable, so the error path below knows which id failed.
    int id;
    missingId: {
      id = R.id.account_header_tv;
      TextView accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      // This id is read from the R class of another package, not the R used for the other lookups
      // here, so renaming it there changes what bind looks for.
      id = com.dralevan.wealth.R.id.account_layout;
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }
      // A child missing under account_layout throws from AccountItemBinding.bind before
      // delivery_options_layout and the later ids are checked.
      AccountItemBinding binding_accountLayout = AccountItemBinding.bind(accountLayout);

      id = R.id.create_alert_button;
      Button createAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.delivery_options_layout;
      View deliveryOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionsLayout == null) {
        break missingId;
      }
      DeliveryRadioGroupBinding binding_deliveryOptionsLayout = DeliveryRadioGroupBinding.bind(deliveryOptionsLayout);

      id = R.id.deposit_over_edit_text;
      TextInputEditText depositOverEditText = ViewBindings.findChildViewById(rootView, id);
      if (depositOverEditText == null) {
        break missingId;
      }

      // This view must exist for bind to succeed; a layout without deposit_over_text_input_layout
      // makes bind throw with that id, even when every other view was found.
      id = R.id.deposit_over_text_input_layout;
      TextInputLayout depositOverTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositOverTextInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new DepositAlertBinding((ScrollView) rootView, accountHeader, binding_accountLayout,
          createAlertButton, binding_deliveryOptionsLayout, depositOverEditText,
          depositOverTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
