/*
 * Binds listitem_transaction_control, a ConstraintLayout row with a status switch, a description
 * text and a name text. inflate builds the row detached and passes its root to bind. bind looks up
 * the three views in a fixed order, keeps all of them as public fields, and throws on the first
 * one absent.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An androidx SwitchCompat; a plain framework Switch under this ID fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final SwitchCompat statusSwitch;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  private TransactionControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat statusSwitch, @NonNull TextView descriptionText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.statusSwitch = statusSwitch;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_transaction_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionControlBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Order is switch, description, name; a row lacking all three reports
      // switch_transaction_method_item_status.
      id = R.id.switch_transaction_method_item_status;
      // The generic lookup makes a wrongly typed view under this ID fail with ClassCastException
      // here, not with the missing-view error.
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.text_transaction_method_item_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_transaction_method_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new TransactionControlBinding((ConstraintLayout) rootView, statusSwitch,
          descriptionText, nameText);
    }
    // If only the name view is absent, for example, the message ends in
    // id/text_transaction_method_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
