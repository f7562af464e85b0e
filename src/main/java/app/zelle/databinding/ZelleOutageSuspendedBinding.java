/*
 * Binds a ConstraintLayout-rooted layout and exposes its call button as a public field. Only the
 * three-argument inflate exists, so callers always state a parent and whether to attach. bind
 * needs both of its lookups to succeed, or it throws naming the missing id.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

/**
 * Constructed only through bind; the root is exposed through getRoot.
 */
public final class ZelleOutageSuspendedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callSupportButton;

  private ZelleOutageSuspendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callSupportButton, @NonNull TextView suspendedMessageText) {
    this.rootView = rootView;
    this.callSupportButton = callSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelleOutageSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching by hand below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zelle_outage_suspended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelleOutageSuspendedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_zelle_outage_call_ally;
      // This view is looked up first, so if both views are missing the message names this id.
      Button callSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (callSupportButton == null) {
        break missingId;
      }

      id = R.id.textview_zelle_suspended_message;
      TextView suspendedMessageText = ViewBindings.findChildViewById(rootView, id);
      if (suspendedMessageText == null) {
        break missingId;
      }

      return new ZelleOutageSuspendedBinding((ConstraintLayout) rootView, callSupportButton,
          suspendedMessageText);
    }
    // getResourceName converts the id of the failed lookup into the full name used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
