/*
 * Gives typed access to a ConstraintLayout-rooted notice holding a button, an alert icon, a
 * RecyclerView and two text views. bind checks five ids in order and throws a NullPointerException
 * for the first absent one. On success, the instance exposes the button as addTokenButton, along
 * with the RecyclerView and the add-new-token text; the icon and the message must exist but are
 * not kept in fields.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.zelle.R;

public final class ZelleOutageNoPayeesBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button addTokenButton;

  public final RecyclerView recyclerView;

  public final TextView addNewTokenText;

  private ZelleOutageNoPayeesBinding(ConstraintLayout rootView,
      Button addTokenButton, ImageView alertIcon,
      RecyclerView recyclerView, TextView addNewTokenText,
      TextView messageText) {
    this.rootView = rootView;
    this.addTokenButton = addTokenButton;
    this.recyclerView = recyclerView;
    this.addNewTokenText = addNewTokenText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZelleOutageNoPayeesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent shapes layout parameters only; attachment happens in the next step if requested.
    View root = inflater.inflate(R.layout.zelle_outage_no_payees, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZelleOutageNoPayeesBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button_zelle_outage_call_ally;
      // The button exposed as addTokenButton is the one found under this id.
      Button addTokenButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addTokenButton == null) {
        break missingId;
      }

      id = R.id.imageview_zelle_profilerestriction_alert;
      ImageView alertIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_zell_outage;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview_zell_outage_add_new_token;
      TextView addNewTokenText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addNewTokenText == null) {
        break missingId;
      }

      id = R.id.textview_zelle_profilerestriction_message;
      TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ZelleOutageNoPayeesBinding((ConstraintLayout) rootView, addTokenButton, alertIcon,
          recyclerView, addNewTokenText, messageText);
    }
    // Example: with the first three views found but the add-new-token text absent, id holds that
    // text's id, so its resource name is reported rather than the message's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
