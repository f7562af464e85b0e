/*
 * Gives typed access to a ConstraintLayout-rooted notice layout. bind requires a button and a
 * message text view by id, and the resulting instance exposes the button as callButton. If either
 * child is missing, bind throws a NullPointerException naming its id.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.zelle.R;

public final class ZelleOutageEmailBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button callButton;

  private ZelleOutageEmailBinding(ConstraintLayout rootView,
      Button callButton, TextView messageText) {
    this.rootView = rootView;
    this.callButton = callButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZelleOutageEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; the inflater does not attach the view.
    View root = inflater.inflate(R.layout.zelle_outage_email, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZelleOutageEmailBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button_zelle_outage_call_ally;
      Button callButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.textview_zelle_emailoutage_message;
      TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other type.
      return new ZelleOutageEmailBinding((ConstraintLayout) rootView, callButton, messageText);
    }
    // If the button is found but the message text is not, id holds the message's id here and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
