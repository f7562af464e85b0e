/*
 * Binds the views of the fragment_add_phone_number layout, whose root is a ScrollView, to typed
 * fields. inflate creates the tree and passes its root to bind, which finds the continue button,
 * the delivery method radio group and the phone input pair by id in that order. The first view not
 * found ends the search, and the method throws NullPointerException with that id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final RadioGroup deliveryMethodsRadioGroup;

  @NonNull
  public final TextInputEditText newPhoneEditText;

  @NonNull
  public final TextInputLayout newPhoneTextInputLayout;

  private AddPhoneNumberBinding(@NonNull ScrollView rootView, @NonNull Button continueButton,
      @NonNull RadioGroup deliveryMethodsRadioGroup, @NonNull TextInputEditText newPhoneEditText,
      @NonNull TextInputLayout newPhoneTextInputLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.deliveryMethodsRadioGroup = deliveryMethodsRadioGroup;
    this.newPhoneEditText = newPhoneEditText;
    this.newPhoneTextInputLayout = newPhoneTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false and addView is called by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out after a failed lookup leaves the
    // failing id for the message below.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.delivery_methods_radio_group;
      RadioGroup deliveryMethodsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodsRadioGroup == null) {
        break missingId;
      }

      id = R.id.new_phone_edit_text;
      TextInputEditText newPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneEditText == null) {
        break missingId;
      }

      id = R.id.new_phone_text_input_layout;
      TextInputLayout newPhoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneTextInputLayout == null) {
        break missingId;
      }

      // The root is cast to ScrollView; any other root type throws ClassCastException instead of
      // reaching the missing-id error.
      return new AddPhoneNumberBinding((ScrollView) rootView, continueButton,
          deliveryMethodsRadioGroup, newPhoneEditText, newPhoneTextInputLayout);
    }
    // If only the edit text were absent, id would be R.id.new_phone_edit_text and its resource
    // name would be appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
