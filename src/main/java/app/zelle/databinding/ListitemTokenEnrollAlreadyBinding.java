/*
 * Binds the listitem_token_enroll_already row, a ConstraintLayout root with a name text view and a
 * status text view. inflate parses the layout with the parent's layout params and attaches it only
 * on request, and both paths run through bind. bind finds both children by id before it builds the
 * binding, and it throws a NullPointerException naming the first one that is missing. The two
 * views are then exposed as final public fields.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemTokenEnrollAlreadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tokenEnrollName;

  @NonNull
  public final TextView tokenEnrollStatus;

  private ListitemTokenEnrollAlreadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tokenEnrollName, @NonNull TextView tokenEnrollStatus) {
    this.rootView = rootView;
    this.tokenEnrollName = tokenEnrollName;
    this.tokenEnrollStatus = tokenEnrollStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenEnrollAlreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does the attaching and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.listitem_token_enroll_already, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenEnrollAlreadyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The name is checked before the status, so with both missing, the error names
      // token_enroll_name.
      id = R.id.token_enroll_name;
      TextView tokenEnrollName = ViewBindings.findChildViewById(rootView, id);
      if (tokenEnrollName == null) {
        break missingId;
      }

      id = R.id.token_enroll_status;
      TextView tokenEnrollStatus = ViewBindings.findChildViewById(rootView, id);
      if (tokenEnrollStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ListitemTokenEnrollAlreadyBinding((ConstraintLayout) rootView, tokenEnrollName,
          tokenEnrollStatus);
    }
    // id keeps the value of the failed lookup; getResourceName turns it into the
    // package:type/entry text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
