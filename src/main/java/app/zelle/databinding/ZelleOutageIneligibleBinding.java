/*
 * Gives typed access to a ConstraintLayout-rooted notice with two buttons, a header and a message.
 * bind looks up all four by id in that order and exposes the two buttons as callButton and
 * exploreMoreButton. Binding fails with a NullPointerException naming the first absent id, so the
 * header and message must exist too.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.zelle.R;

public final class ZelleOutageIneligibleBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button callButton;

  public final Button exploreMoreButton;

  private ZelleOutageIneligibleBinding(ConstraintLayout rootView,
      Button callButton, Button exploreMoreButton, TextView headerText,
      TextView messageText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.exploreMoreButton = exploreMoreButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZelleOutageIneligibleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout parameters; the false argument stops the inflater from
    // attaching the view.
    View root = inflater.inflate(R.layout.zelle_outage_ineligible, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZelleOutageIneligibleBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button_zelle_outage_call_ally;
      // findChildViewById casts to the variable's type, so a non-Button under this id throws
      // ClassCastException rather than returning null.
      Button callButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.button_zelle_outage_explore_more;
      Button exploreMoreButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exploreMoreButton == null) {
        break missingId;
      }

      id = R.id.textview_zelle_ineligible_header;
      TextView headerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.textview_zelle_ineligible_message;
      TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ZelleOutageIneligibleBinding((ConstraintLayout) rootView, callButton,
          exploreMoreButton, headerText, messageText);
    }
    // Example: if both buttons are present and the header text is absent, id is left at the
    // header's id, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
