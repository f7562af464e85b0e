/*
 * Binds the listitem_token_enroll row, a ConstraintLayout root that must contain the
 * token_radioButton radio button. inflate parses the layout, attaches it on request, and calls
 * bind, which looks up that one child, throws if it is absent, and otherwise exposes it as a final
 * field.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemTokenEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton tokenRadioButton;

  private ListitemTokenEnrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton tokenRadioButton) {
    this.rootView = rootView;
    this.tokenRadioButton = tokenRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is the separate addView step, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.listitem_token_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenEnrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only required child, so any failure names token_radioButton.
      id = R.id.token_radioButton;
      RadioButton tokenRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tokenRadioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListitemTokenEnrollBinding((ConstraintLayout) rootView, tokenRadioButton);
    }
    // Reached only by the break above, when the radio button is not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
