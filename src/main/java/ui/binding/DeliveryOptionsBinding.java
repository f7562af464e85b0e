/*
 * Binds a LinearLayout-rooted tree built from fragment_delivery_options, looking up two Buttons,
 * two TextViews and one ImageView in a fixed order. inflate inflates the layout and calls bind.
 * bind throws a NullPointerException naming the first missing id; otherwise it casts the root and
 * calls the private constructor. Four of the five views it finds become public fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addMobileNumberText;

  @NonNull
  public final Button deliveryEmailEdit;

  @NonNull
  public final TextView deliveryMobileText;

  @NonNull
  public final ImageView optionMenuImage;

  /**
   * deliveryEmailText is accepted but not assigned, so callers reach it only through getRoot().
   * The other four views are stored.
   */
  private DeliveryOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addMobileNumberText, @NonNull Button deliveryEmailEdit,
      @NonNull TextView deliveryEmailText, @NonNull TextView deliveryMobileText,
      @NonNull ImageView optionMenuImage) {
    this.rootView = rootView;
    this.addMobileNumberText = addMobileNumberText;
    this.deliveryEmailEdit = deliveryEmailEdit;
    this.deliveryMobileText = deliveryMobileText;
    this.optionMenuImage = optionMenuImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens afterwards through addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_delivery_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryOptionsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.add_mobile_number_text;
      Button addMobileNumberText = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addMobileNumberText == null) {
        break missingId;
      }

      // The view under delivery_email_edit must be a Button, or the cast throws
      // ClassCastException.
      id = R.id.delivery_email_edit;
      Button deliveryEmailEdit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deliveryEmailEdit == null) {
        break missingId;
      }

      // This view is still required: if delivery_email_text is absent, bind throws, even though
      // the result keeps no field for it.
      id = R.id.delivery_email_text;
      TextView deliveryEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryEmailText == null) {
        break missingId;
      }

      id = R.id.delivery_mobile_text;
      TextView deliveryMobileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryMobileText == null) {
        break missingId;
      }

      id = R.id.option_menu_image;
      ImageView optionMenuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionMenuImage == null) {
        break missingId;
      }

      return new DeliveryOptionsBinding((LinearLayout) rootView, addMobileNumberText,
          deliveryEmailEdit, deliveryEmailText, deliveryMobileText, optionMenuImage);
    }
    // getResourceName supplies the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
