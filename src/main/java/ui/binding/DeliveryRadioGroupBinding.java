/*
 * Wraps a RadioGroup root whose three radio buttons offer delivery by both, email or mobile. bind
 * looks each button up by id in that order and returns a binding exposing all three, or throws
 * naming the first id not found. Callers inflate the group themselves, since only bind is
 * provided.
 */
package ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryRadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioDeliveryBoth;

  @NonNull
  public final RadioButton radioDeliveryEmail;

  @NonNull
  public final RadioButton radioDeliveryMobile;

  private DeliveryRadioGroupBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton radioDeliveryBoth, @NonNull RadioButton radioDeliveryEmail,
      @NonNull RadioButton radioDeliveryMobile) {
    this.rootView = rootView;
    this.radioDeliveryBoth = radioDeliveryBoth;
    this.radioDeliveryEmail = radioDeliveryEmail;
    this.radioDeliveryMobile = radioDeliveryMobile;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryRadioGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    // break missingId skips the return and continues after the block at the error path; the block
    // is left normally only through the return.
    missingId: {
      id = R.id.radio_delivery_both;
      RadioButton radioDeliveryBoth = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioDeliveryBoth == null) {
        break missingId;
      }

      id = R.id.radio_delivery_email;
      RadioButton radioDeliveryEmail = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioDeliveryEmail == null) {
        break missingId;
      }

      id = R.id.radio_delivery_mobile;
      RadioButton radioDeliveryMobile = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioDeliveryMobile == null) {
        break missingId;
      }

      // Casting the root to RadioGroup means the bound view must be the group itself, not a
      // container around it; otherwise ClassCastException is thrown.
      return new DeliveryRadioGroupBinding((RadioGroup) rootView, radioDeliveryBoth, radioDeliveryEmail,
          radioDeliveryMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
