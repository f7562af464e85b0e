/*
 * Binds a warning row rooted at a LinearLayoutCompat that holds an image and an error label; only
 * the label is exposed as a field. bind requires both children and throws, naming the first one
 * missing.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickerWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView verificationErrorLabel;

  private PickerWarningBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView pickerWarningImage, @NonNull TextView verificationErrorLabel) {
    this.rootView = rootView;
    this.verificationErrorLabel = verificationErrorLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerWarningBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // picker_warning_image is checked first, so a row missing both children reports the image id.
    missingId: {
      id = R.id.picker_warning_image;
      ImageView pickerWarningImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pickerWarningImage == null) {
        break missingId;
      }

      id = R.id.verification_error_label;
      TextView verificationErrorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verificationErrorLabel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat; a plain LinearLayout root is not one and
      // would throw ClassCastException here.
      return new PickerWarningBinding((LinearLayoutCompat) rootView, pickerWarningImage,
          verificationErrorLabel);
    }
    // Runs only after a break, so id is the picker_warning_image or verification_error_label
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
