/*
 * Gives typed access to a list row under a ConstraintLayout root, with call and warning icons plus
 * name and detail texts. The three-argument inflate builds the row, and bind finds each child by
 * id, checking call, detail, name and warning in that order. The first absent child aborts binding
 * with a NullPointerException that names it.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.zelle.R;

public final class ListItemTokenProfileBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView callIcon;

  public final TextView detailText;

  public final TextView nameText;

  public final ImageView warningIcon;

  private ListItemTokenProfileBinding(ConstraintLayout rootView,
      ImageView callIcon, TextView detailText, TextView nameText,
      ImageView warningIcon) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.detailText = detailText;
    this.nameText = nameText;
    this.warningIcon = warningIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemTokenProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the row layout parameters based on parent, while
    // attachment is left to the flag below.
    View root = inflater.inflate(R.layout.listitem_token_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTokenProfileBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.profile_token_call;
      // The assigned type decides the cast inside findChildViewById, so a view that is not an
      // ImageView under this id throws ClassCastException.
      ImageView callIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.profile_token_detail;
      TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.profile_token_name;
      TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_token_warning;
      ImageView warningIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ListItemTokenProfileBinding((ConstraintLayout) rootView, callIcon, detailText,
          nameText, warningIcon);
    }
    // With the call icon and detail present but profile_token_name absent, id still holds
    // R.id.profile_token_name, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
