/*
 * Binds the listitem_token_enroll_add row, a LinearLayout root that must contain the
 * btn_add_new_mobile_number_or_email text view. inflate parses the layout, optionally attaches it,
 * and calls bind, which checks for that one child and throws if it is absent. Only the root is
 * exposed, through getRoot.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemTokenEnrollAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListitemTokenEnrollAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddNewMobileNumberOrEmail) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenEnrollAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, and only when requested; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.listitem_token_enroll_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenEnrollAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This single lookup is the only check, so a layout without this id fails every bind.
      id = R.id.btn_add_new_mobile_number_or_email;
      TextView btnAddNewMobileNumberOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewMobileNumberOrEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListitemTokenEnrollAddBinding((LinearLayout) rootView,
          btnAddNewMobileNumberOrEmail);
    }
    // With one lookup, a failure here always names btn_add_new_mobile_number_or_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
