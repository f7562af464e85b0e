/*
 * Binds a ScrollView-rooted tree built from fragment_overdraft_alert. It finds a header TextView,
 * a Button, and two nested bindings, AccountItemBinding and DeliveryRadioGroupBinding, created
 * from the containers found under account_layout and delivery_options_layout. bind checks the four
 * ids in a fixed order and throws a NullPointerException naming the first missing one. The ids and
 * nested bindings match DebitTransactionAlertBinding, without the two debit_transaction_over
 * views.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverdraftAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountHeader;

  /**
   * Holds the nested binding built from the view under account_layout, rather than the view
   * itself.
   */
  @NonNull
  public final AccountItemBinding accountLayout;

  @NonNull
  public final Button createAlertButton;

  @NonNull
  public final DeliveryRadioGroupBinding deliveryOptions;

  private OverdraftAlertBinding(@NonNull ScrollView rootView, @NonNull TextView accountHeader,
      @NonNull AccountItemBinding accountLayout, @NonNull Button createAlertButton,
      @NonNull DeliveryRadioGroupBinding deliveryOptions) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountLayout = accountLayout;
    this.createAlertButton = createAlertButton;
    this.deliveryOptions = deliveryOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverdraftAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_overdraft_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftAlertBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.account_header_tv;
      TextView accountHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = com.dralevan.wealth.R.id.account_layout;
      // Kept as a plain View with no cast; AccountItemBinding.bind receives it as found.
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }
      // Runs before create_alert_button is looked up, so this nested bind has happened even when a
      // later lookup fails.
      AccountItemBinding binding_accountLayout = AccountItemBinding.bind(accountLayout);

      id = R.id.create_alert_button;
      Button createAlertButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.delivery_options_layout;
      View deliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptions == null) {
        break missingId;
      }
      // The second nested binding is built last, just before the root is cast to ScrollView.
      DeliveryRadioGroupBinding binding_deliveryOptions = DeliveryRadioGroupBinding.bind(deliveryOptions);

      return new OverdraftAlertBinding((ScrollView) rootView, accountHeader,
          binding_accountLayout, createAlertButton, binding_deliveryOptions);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
