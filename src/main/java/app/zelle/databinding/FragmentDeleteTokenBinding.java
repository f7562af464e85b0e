/*
 * Gives typed access to a LinearLayout-rooted layout with a delete button and two text views. The
 * inflate methods produce the tree, and bind locates each child by id. bind checks deleteToken,
 * phoneTokenElegible and tokenDetail in that order and throws a NullPointerException naming the
 * first absent one, so a built instance holds no null children.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.zelle.R;

public final class FragmentDeleteTokenBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final Button deleteButton;

  public final TextView phoneTokenText;

  public final TextView tokenDetailText;

  private FragmentDeleteTokenBinding(LinearLayout rootView,
      Button deleteButton, TextView phoneTokenText,
      TextView tokenDetailText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.phoneTokenText = phoneTokenText;
    this.tokenDetailText = tokenDetailText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDeleteTokenBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentDeleteTokenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent informs the root's layout parameters; the false argument means the inflater itself
    // never attaches the view.
    View root = inflater.inflate(R.layout.fragment_delete_token, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeleteTokenBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.deleteToken;
      Button deleteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.phoneTokenElegible;
      TextView phoneTokenText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneTokenText == null) {
        break missingId;
      }

      id = R.id.tokenDetail;
      TextView tokenDetailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tokenDetailText == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a root of another type.
      return new FragmentDeleteTokenBinding((LinearLayout) rootView, deleteButton, phoneTokenText,
          tokenDetailText);
    }
    // With deleteToken and phoneTokenElegible found but tokenDetail absent, id is R.id.tokenDetail
    // here, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
