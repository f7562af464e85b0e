/*
 * Gives typed access to the views of the account balance alert layout, whose root must be a
 * ScrollView. inflate builds the layout and passes it to bind. bind looks up each required child
 * by id in a fixed order and wraps the two included sub-layouts in their own bindings. It then
 * either returns a binding holding the views or throws an exception naming the first id it could
 * not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AccountBalanceAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountHeaderText;

  @NonNull
  public final AccountItemBinding accountLayout;

  @NonNull
  public final CheckBox balanceAboveCheckbox;

  @NonNull
  public final TextInputEditText balanceAboveEdit;

  @NonNull
  public final CheckBox balanceBelowCheckbox;

  @NonNull
  public final TextInputEditText balanceBelowEdit;

  @NonNull
  public final Button createAlertButton;

  @NonNull
  public final DeliveryRadioGroupBinding deliveryOptions;

  /**
   * Also takes both RelativeLayouts and both TextInputLayouts but stores no field for them. bind
   * still requires those views to exist, so their absence still fails.
   */
  private AccountBalanceAlertBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountHeaderText, @NonNull AccountItemBinding accountLayout,
      @NonNull CheckBox balanceAboveCheckbox, @NonNull TextInputEditText balanceAboveEdit,
      @NonNull RelativeLayout balanceAboveRelativeLayout,
      @NonNull TextInputLayout balanceAboveTextInputLayout, @NonNull CheckBox balanceBelowCheckbox,
      @NonNull TextInputEditText balanceBelowEdit,
      @NonNull RelativeLayout balanceBelowRelativeLayout,
      @NonNull TextInputLayout balanceBelowTextInputLayout, @NonNull Button createAlertButton,
      @NonNull DeliveryRadioGroupBinding deliveryOptions) {
    this.rootView = rootView;
    this.accountHeaderText = accountHeaderText;
    this.accountLayout = accountLayout;
    this.balanceAboveCheckbox = balanceAboveCheckbox;
    this.balanceAboveEdit = balanceAboveEdit;
    this.balanceBelowCheckbox = balanceBelowCheckbox;
    this.balanceBelowEdit = balanceBelowEdit;
    this.createAlertButton = createAlertButton;
    this.deliveryOptions = deliveryOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBalanceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself, so the layout root is returned
    // instead of the parent, while parent still supplies layout params. If attachToParent is true,
    // parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_account_balance_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBalanceAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing. The
    // only way past this block is a break, because success returns inside it. For example, if
    // balance_below_checkbox is absent, the earlier lookups succeed and the error names that id.
    missingId: {
      id = R.id.account_header_tv;
      TextView accountHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderText == null) {
        break missingId;
      }

      // This id is read from com.dralevan.wealth.R, not from the imported R class.
      id = com.dralevan.wealth.R.id.account_layout;
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw by itself before
      // the lookups below run.
      AccountItemBinding binding___accountLayout = AccountItemBinding.bind(accountLayout);

      id = R.id.balance_above_checkbox;
      CheckBox balanceAboveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (balanceAboveCheckbox == null) {
        break missingId;
      }

      id = R.id.balance_above_edit_text;
      TextInputEditText balanceAboveEdit = ViewBindings.findChildViewById(rootView, id);
      if (balanceAboveEdit == null) {
        break missingId;
      }

      id = R.id.balance_above_relative_layout;
      RelativeLayout balanceAboveRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceAboveRelativeLayout == null) {
        break missingId;
      }

      id = R.id.balance_above_text_input_layout;
      TextInputLayout balanceAboveTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceAboveTextInputLayout == null) {
        break missingId;
      }

      id = R.id.balance_below_checkbox;
      CheckBox balanceBelowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (balanceBelowCheckbox == null) {
        break missingId;
      }

      id = R.id.balance_below_edit_text;
      TextInputEditText balanceBelowEdit = ViewBindings.findChildViewById(rootView, id);
      if (balanceBelowEdit == null) {
        break missingId;
      }

      id = R.id.balance_below_relative_layout;
      RelativeLayout balanceBelowRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceBelowRelativeLayout == null) {
        break missingId;
      }

      id = R.id.balance_below_text_input_layout;
      TextInputLayout balanceBelowTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceBelowTextInputLayout == null) {
        break missingId;
      }

      id = R.id.create_alert_button;
      Button createAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.delivery_options_layout;
      View deliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptions == null) {
        break missingId;
      }
      // As with accountLayout, the nested bind can throw for a child missing inside the included
      // layout.
      DeliveryRadioGroupBinding binding___deliveryOptions = DeliveryRadioGroupBinding.bind(deliveryOptions);

      // The cast throws ClassCastException if the inflated root is not a ScrollView.
      return new AccountBalanceAlertBinding((ScrollView) rootView, accountHeaderText,
          binding___accountLayout, balanceAboveCheckbox, balanceAboveEdit,
          balanceAboveRelativeLayout, balanceAboveTextInputLayout, balanceBelowCheckbox,
          balanceBelowEdit, balanceBelowRelativeLayout, balanceBelowTextInputLayout,
          createAlertButton, binding___deliveryOptions);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
