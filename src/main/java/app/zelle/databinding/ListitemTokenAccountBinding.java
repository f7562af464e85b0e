/*
 * Binds the listitem_token_account row, a ConstraintLayout root with a name text view, a select
 * text view and a warning image. inflate parses the layout, attaches it to the parent only on
 * request, and then calls bind. bind finds the three children by id, in a fixed order, before it
 * creates the binding, and throws on the first one that is missing. The three views are then
 * exposed as final public fields.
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

public final class ListitemTokenAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileTokenAccountName;

  @NonNull
  public final TextView profileTokenAccountSelect;

  @NonNull
  public final ImageView profileTokenAccountWarning;

  private ListitemTokenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileTokenAccountName, @NonNull TextView profileTokenAccountSelect,
      @NonNull ImageView profileTokenAccountWarning) {
    this.rootView = rootView;
    this.profileTokenAccountName = profileTokenAccountName;
    this.profileTokenAccountSelect = profileTokenAccountSelect;
    this.profileTokenAccountWarning = profileTokenAccountWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; with true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.listitem_token_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a failure reports that exact view. If the name
      // view is present but the select view is absent, the message ends with
      // id/profile_token_account_select.
      id = R.id.profile_token_account_name;
      TextView profileTokenAccountName = ViewBindings.findChildViewById(rootView, id);
      if (profileTokenAccountName == null) {
        break missingId;
      }

      id = R.id.profile_token_account_select;
      TextView profileTokenAccountSelect = ViewBindings.findChildViewById(rootView, id);
      if (profileTokenAccountSelect == null) {
        break missingId;
      }

      id = R.id.profile_token_account_warning;
      // The search goes through child views only; a match on rootView itself would not count.
      ImageView profileTokenAccountWarning = ViewBindings.findChildViewById(rootView, id);
      if (profileTokenAccountWarning == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ListitemTokenAccountBinding((ConstraintLayout) rootView, profileTokenAccountName,
          profileTokenAccountSelect, profileTokenAccountWarning);
    }
    // getResourceName converts the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
