/*
 * Gives typed access to a ConstraintLayout-rooted notice with a button, an alert icon and a
 * message. bind requires all three by id but exposes only the button, as callButton. The first
 * absent id ends binding with a NullPointerException that names it.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.zelle.R;

public final class ZelleOutageProfileRestrictionBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button callButton;

  private ZelleOutageProfileRestrictionBinding(ConstraintLayout rootView,
      Button callButton, ImageView alertIcon, TextView messageText) {
    this.rootView = rootView;
    this.callButton = callButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZelleOutageProfileRestrictionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters only; the inflater does not attach the view.
    View root = inflater.inflate(R.layout.zelle_outage_profile_restriction, parent, false);
    if (attachToParent) {
      // A null parent with the flag true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZelleOutageProfileRestrictionBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button_zelle_outage_call_ally;
      Button callButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.imageview_zelle_profilerestriction_alert;
      // The icon is resolved and checked even though no field keeps it, so a layout without the
      // icon cannot be bound.
      ImageView alertIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.textview_zelle_profilerestriction_message;
      TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ZelleOutageProfileRestrictionBinding((ConstraintLayout) rootView, callButton,
          alertIcon, messageText);
    }
    // If the button and icon exist but the message does not, id holds the message's id here and
    // that name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
