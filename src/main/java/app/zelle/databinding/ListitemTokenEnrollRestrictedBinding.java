/*
 * Binds the listitem_token_enroll_restricted row, a ConstraintLayout root with a call image, a
 * name text view and a status text view. inflate parses the layout, attaches it on request, and
 * hands the root to bind. bind must find all three children by id before it builds the binding,
 * and it throws a NullPointerException naming the first one it cannot find. The name and status
 * views are exposed as final public fields.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemTokenEnrollRestrictedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tokenRestrictedName;

  @NonNull
  public final TextView tokenRestrictedStatus;

  private ListitemTokenEnrollRestrictedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tokenRestrictedCall, @NonNull TextView tokenRestrictedName,
      @NonNull TextView tokenRestrictedStatus) {
    this.rootView = rootView;
    this.tokenRestrictedName = tokenRestrictedName;
    this.tokenRestrictedStatus = tokenRestrictedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenEnrollRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params; attaching is done by addView afterwards, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.listitem_token_enroll_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenEnrollRestrictedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The call image is checked first, so a row missing it fails with token_restricted_call even
      // if the text views are missing too.
      id = R.id.token_restricted_call;
      ImageView tokenRestrictedCall = ViewBindings.findChildViewById(rootView, id);
      if (tokenRestrictedCall == null) {
        break missingId;
      }

      id = R.id.token_restricted_name;
      TextView tokenRestrictedName = ViewBindings.findChildViewById(rootView, id);
      if (tokenRestrictedName == null) {
        break missingId;
      }

      id = R.id.token_restricted_status;
      TextView tokenRestrictedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tokenRestrictedStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ListitemTokenEnrollRestrictedBinding((ConstraintLayout) rootView,
          tokenRestrictedCall, tokenRestrictedName, tokenRestrictedStatus);
    }
    // Reached only through a break; id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
