/*
 * Binds bottom_sheet_ofac_message by checking that the root holds the text_ofsa_message and
 * text_ofsa_title views and then wrapping the root. The binding keeps only the root, so callers
 * reach those text views through getRoot.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetOfacMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomSheetOfacMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOfacMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfacMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the new root whether or not a parent is given;
    // attaching, when asked for, comes afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_ofac_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfacMessageBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Message is checked before title, so a layout lacking text_ofsa_message fails here before
      // text_ofsa_title is tried.
      id = R.id.text_ofsa_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text_ofsa_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BottomSheetOfacMessageBinding((ConstraintLayout) rootView, message, title);
    }
    // The message names the failed ID in the package:type/entry form, for example ending in
    // id/text_ofsa_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
