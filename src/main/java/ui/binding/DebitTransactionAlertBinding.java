/*
 * Binds a ScrollView-rooted tree that holds four direct views and two nested bindings,
 * AccountItemBinding and DeliveryRadioGroupBinding, each built from the container view found under
 * its id. inflate builds the tree from fragment_debit_transaction_alert and passes it to bind.
 * bind looks up ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. The result holds both the direct views and the nested bindings, so callers reach
 * views inside the included layouts through accountLayout and deliveryOptions.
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

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebitTransactionAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountHeader;

  /**
   * Holds the nested binding object built from the view under account_layout, not that view
   * itself.
   */
  @NonNull
  public final AccountItemBinding accountLayout;

  @NonNull
  public final Button createAlertButton;

  @NonNull
  public final TextInputEditText debitTransactionOverEdit;

  @NonNull
  public final TextInputLayout debitTransactionOverLayout;

  /**
   * Nested binding built from the view found under delivery_options_layout; its field name differs
   * from that id.
   */
  @NonNull
  public final DeliveryRadioGroupBinding deliveryOptions;

  private DebitTransactionAlertBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountHeader, @NonNull AccountItemBinding accountLayout,
      @NonNull Button createAlertButton, @NonNull TextInputEditText debitTransactionOverEdit,
      @NonNull TextInputLayout debitTransactionOverLayout,
      @NonNull DeliveryRadioGroupBinding deliveryOptions) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountLayout = accountLayout;
    this.createAlertButton = createAlertButton;
    this.debitTransactionOverEdit = debitTransactionOverEdit;
    this.debitTransactionOverLayout = debitTransactionOverLayout;
    this.deliveryOptions = deliveryOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebitTransactionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_debit_transaction_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitTransactionAlertBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.account_header_tv;
      TextView accountHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = com.dralevan.wealth.R.id.account_layout;
      // Looked up as a plain View with no cast, so the view's type is left for
      // AccountItemBinding.bind to deal with.
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the remaining lookups,
      // so it has already run even if a later id turns out to be missing.
      AccountItemBinding binding_accountLayout = AccountItemBinding.bind(accountLayout);

      id = R.id.create_alert_button;
      Button createAlertButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.debit_transaction_over_edit_text;
      TextInputEditText debitTransactionOverEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (debitTransactionOverEdit == null) {
        break missingId;
      }

      id = R.id.debit_transaction_over_text_input_layout;
      TextInputLayout debitTransactionOverLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (debitTransactionOverLayout == null) {
        break missingId;
      }

      id = R.id.delivery_options_layout;
      // Found as a plain View like account_layout and handed straight to
      // DeliveryRadioGroupBinding.bind; this is the last lookup before the result is built.
      View deliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptions == null) {
        break missingId;
      }
      DeliveryRadioGroupBinding binding_deliveryOptions = DeliveryRadioGroupBinding.bind(deliveryOptions);

      return new DebitTransactionAlertBinding((ScrollView) rootView, accountHeader,
          binding_accountLayout, createAlertButton, debitTransactionOverEdit,
          debitTransactionOverLayout, binding_deliveryOptions);
    }
    // Reached only after a break, so id names whichever of the six lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
