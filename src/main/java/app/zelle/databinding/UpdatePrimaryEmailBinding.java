/*
 * Binds the fragment_update_primary_email layout, whose LinearLayout root holds a delete button,
 * three texts and a nested LinearLayout. inflate passes the new root to bind, which finds five
 * children by id. bind stops at the first missing one and throws; otherwise it builds the binding
 * with all fields set.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class UpdatePrimaryEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteTokenButton;

  @NonNull
  public final TextView footerPrimaryText;

  @NonNull
  public final TextView primaryAccountText;

  @NonNull
  public final LinearLayout primaryAccountLayout;

  @NonNull
  public final TextView updatePrimaryText;

  /**
   * The three TextView arguments are spread through the list, yet any two can be swapped without a
   * compile error, so keep this order matching the call in bind.
   */
  private UpdatePrimaryEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteTokenButton, @NonNull TextView footerPrimaryText,
      @NonNull TextView primaryAccountText, @NonNull LinearLayout primaryAccountLayout,
      @NonNull TextView updatePrimaryText) {
    this.rootView = rootView;
    this.deleteTokenButton = deleteTokenButton;
    this.footerPrimaryText = footerPrimaryText;
    this.primaryAccountText = primaryAccountText;
    this.primaryAccountLayout = primaryAccountLayout;
    this.updatePrimaryText = updatePrimaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePrimaryEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePrimaryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching by hand below keeps root as the layout's own
    // root, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_update_primary_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePrimaryEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.deleteToken;
      Button deleteTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteTokenButton == null) {
        break missingId;
      }

      id = R.id.footerPrimary;
      TextView footerPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (footerPrimaryText == null) {
        break missingId;
      }

      id = R.id.primaryAccount;
      TextView primaryAccountText = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccountText == null) {
        break missingId;
      }

      id = R.id.primaryAccountLayout;
      // This nested LinearLayout is a child found by id, separate from the LinearLayout root held
      // in rootView.
      LinearLayout primaryAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccountLayout == null) {
        break missingId;
      }

      id = R.id.updatePrimary;
      TextView updatePrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (updatePrimaryText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new UpdatePrimaryEmailBinding((LinearLayout) rootView, deleteTokenButton,
          footerPrimaryText, primaryAccountText, primaryAccountLayout, updatePrimaryText);
    }
    // For example, if deleteToken is present but footerPrimary is not, id holds R.id.footerPrimary
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
