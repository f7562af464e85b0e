/*
 * Binds listitem_select_countries_option. bind requires allow and decline TextViews and a divider
 * under a ConstraintLayout root, then keeps the two texts as public fields. The divider must exist
 * for bind to succeed but is not stored, so it is reachable only through getRoot.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCountriesOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowCountriesText;

  @NonNull
  public final TextView declineCountriesText;

  private SelectCountriesOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowCountriesText, @NonNull TextView declineCountriesText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.allowCountriesText = allowCountriesText;
    this.declineCountriesText = declineCountriesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountriesOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, shapes layout params only; a true attachToParent with a null parent
    // throws from addView below.
    View root = inflater.inflate(R.layout.listitem_select_countries_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountriesOptionBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Checked in order allow, decline, divider; the error names whichever of these is absent
      // first.
      id = R.id.text_allow_countries;
      TextView allowCountriesText = ViewBindings.findChildViewById(rootView, id);
      if (allowCountriesText == null) {
        break missingId;
      }

      id = R.id.text_decline_countries;
      TextView declineCountriesText = ViewBindings.findChildViewById(rootView, id);
      if (declineCountriesText == null) {
        break missingId;
      }

      id = R.id.view_select_countries_divider;
      // Looked up as a plain View, so any view class with this ID satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SelectCountriesOptionBinding((ConstraintLayout) rootView, allowCountriesText,
          declineCountriesText, divider);
    }
    // For an absent divider, the message ends in id/view_select_countries_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
