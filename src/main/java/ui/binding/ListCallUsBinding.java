/*
 * Binds the list_call_us layout, rooted in a ConstraintLayout, to three TextView fields for a
 * contact number, opening hours and wait time. inflate creates the view tree and passes it to
 * bind, which requires all three children and throws a NullPointerException naming the first
 * absent one; the resulting binding keeps every view it looked up.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ListCallUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final TextView openHours;

  @NonNull
  public final TextView waitTime;

  /**
   * All three text parameters are TextViews, so their order must match the call in bind exactly; a
   * swap compiles and shows, for example, the wait time in the contact number field.
   */
  private ListCallUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactNumber,
      @NonNull TextView openHours, @NonNull TextView waitTime) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.openHours = openHours;
    this.waitTime = waitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the parent, which must be non-null when attachToParent is
    // true, only supplies layout params.
    View root = inflater.inflate(R.layout.list_call_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCallUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.text_contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.text_open_hours;
      TextView openHours = ViewBindings.findChildViewById(rootView, id);
      if (openHours == null) {
        break missingId;
      }

      id = R.id.text_wait_time;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      return new ListCallUsBinding((ConstraintLayout) rootView, contactNumber, openHours,
          waitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
