/*
 * Wraps an inflated RelativeLayout that shows a delivery preference as an image and a text, and
 * checks that a send-by label is also present. bind resolves the three children in order and
 * throws naming the first missing id. There is no inflate method, so the caller supplies the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryPrefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deliveryPrefImage;

  @NonNull
  public final TextView deliveryPrefText;

  private DeliveryPrefBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deliveryPrefImage,
      @NonNull TextView deliveryPrefText, @NonNull TextView sendByText) {
    this.rootView = rootView;
    this.deliveryPrefImage = deliveryPrefImage;
    this.deliveryPrefText = deliveryPrefText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryPrefBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    // For example, when the image and the text are found but send_by_text is not, the break leaves
    // id at send_by_text and the thrown message names it.
    missingId: {
      id = R.id.delivery_pref_image;
      ImageView deliveryPrefImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrefImage == null) {
        break missingId;
      }

      id = R.id.delivery_pref_text;
      TextView deliveryPrefText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrefText == null) {
        break missingId;
      }

      id = R.id.send_by_text;
      TextView sendByText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendByText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DeliveryPrefBinding((RelativeLayout) rootView, deliveryPrefImage,
          deliveryPrefText, sendByText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
