/*
 * Binds the target APY alert form. It has a ScrollView root holding a TextInputEditText, a
 * TextInputLayout, a create-alert button, two text views and two included layouts, accountLayout
 * and deliveryOptionsLayout, each bound through its own binding class. bind looks the seven
 * children up in a fixed order and builds the nested bindings as soon as their roots are found. It
 * throws a NullPointerException naming the first id it cannot find.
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

import databinding.AccountLayoutBinding;

public final class TargetApyAlertBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountHeaderTv;

  /**
   * Its binding class comes from the databinding package. deliveryOptionsLayout instead uses a
   * class from this package.
   */
  @NonNull
  public final AccountLayoutBinding accountLayout;

  @NonNull
  public final TextInputEditText apyEditText;

  @NonNull
  public final TextInputLayout apyTextInputLayout;

  @NonNull
  public final Button createAlertButton;

  @NonNull
  public final DeliveryOptionsBinding deliveryOptionsLayout;

  @NonNull
  public final TextView myApyTv;

  private TargetApyAlertBinding(@NonNull ScrollView rootView, @NonNull TextView accountHeaderTv,
      @NonNull AccountLayoutBinding accountLayout, @NonNull TextInputEditText apyEditText,
      @NonNull TextInputLayout apyTextInputLayout, @NonNull Button createAlertButton,
      @NonNull DeliveryOptionsBinding deliveryOptionsLayout, @NonNull TextView myApyTv) {
    this.rootView = rootView;
    this.accountHeaderTv = accountHeaderTv;
    this.accountLayout = accountLayout;
    this.apyEditText = apyEditText;
    this.apyTextInputLayout = apyTextInputLayout;
    this.createAlertButton = createAlertButton;
    this.deliveryOptionsLayout = deliveryOptionsLayout;
    this.myApyTv = myApyTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetApyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but no attach gives the root the parent's layout params. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_target_apy_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetApyAlertBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order written; the first miss breaks out, so later views are never
    // checked.
    missingId: {
      id = R.id.account_header_tv;
      TextView accountHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderTv == null) {
        break missingId;
      }

      // This id comes from com.dralevan.wealth.R, not the imported R, so that resource set must define
      // it.
      id = com.dralevan.wealth.R.id.account_layout;
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside the nested bind propagates unchanged
      // and skips every lookup after it.
      AccountLayoutBinding binding_accountLayout = AccountLayoutBinding.bind(accountLayout);

      id = R.id.apy_edit_text;
      // A view with this id that is not a TextInputEditText throws ClassCastException, not the
      // missing-view exception.
      TextInputEditText apyEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (apyEditText == null) {
        break missingId;
      }

      id = R.id.apy_text_input_layout;
      TextInputLayout apyTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (apyTextInputLayout == null) {
        break missingId;
      }

      id = R.id.create_alert_button;
      Button createAlertButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.delivery_options_layout;
      // Found as a plain View, with no cast, and handed whole to DeliveryOptionsBinding.bind.
      View deliveryOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionsLayout == null) {
        break missingId;
      }
      DeliveryOptionsBinding binding_deliveryOptionsLayout = DeliveryOptionsBinding.bind(deliveryOptionsLayout);

      id = R.id.my_apy_tv;
      TextView myApyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myApyTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ScrollView.
      return new TargetApyAlertBinding((ScrollView) rootView, accountHeaderTv, binding_accountLayout,
          apyEditText, apyTextInputLayout, createAlertButton, binding_deliveryOptionsLayout,
          myApyTv);
    }
    // The id names the lookup that failed, expanded by getResourceName into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
