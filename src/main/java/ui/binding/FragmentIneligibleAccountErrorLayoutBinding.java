/*
 * Binds the fragment_ineligible_account_error_layout view tree, rooted in a RelativeLayout,
 * exposing its two buttons as fields. bind requires the header and message text views as well as
 * both buttons, so a layout lacking any of the four is rejected with a NullPointerException naming
 * the first absent id, checked in the order call-us button, header, message, visit button.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class FragmentIneligibleAccountErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final Button visitButton;

  /**
   * callUsButton and visitButton are both Buttons, so their positions must match the call in bind;
   * the two TextView arguments between them likewise share a type and can be swapped without a
   * compile error.
   */
  private FragmentIneligibleAccountErrorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button callUsButton, @NonNull TextView errorHeaderTv,
      @NonNull TextView errorMessageTv, @NonNull Button visitButton) {
    this.rootView = rootView;
    this.callUsButton = callUsButton;
    this.visitButton = visitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIneligibleAccountErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ineligible_account_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIneligibleAccountErrorLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.call_us_button;
      Button callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.error_header_tv;
      TextView errorHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (errorHeaderTv == null) {
        break missingId;
      }

      id = R.id.error_message_tv;
      TextView errorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTv == null) {
        break missingId;
      }

      // The id looked up here differs from the field name visitButton, so renaming one does not
      // rename the other.
      id = R.id.visit_ally_button;
      Button visitButton = ViewBindings.findChildViewById(rootView, id);
      if (visitButton == null) {
        break missingId;
      }

      return new FragmentIneligibleAccountErrorLayoutBinding((RelativeLayout) rootView,
          callUsButton, errorHeaderTv, errorMessageTv, visitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
