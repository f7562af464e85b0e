/*
 * Binds one transfer-input list row: a ConstraintLayout root with a container, a divider and four
 * text views for label, value, hint and warning. inflate builds the row and passes it to bind.
 * bind looks up six children in order and throws a NullPointerException naming the first missing
 * one. Ids come from two R classes, so each lookup must use the class that defines it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferNonAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView warning;

  private TransferNonAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout separatorLine, @NonNull View divider, @NonNull TextView hint,
      @NonNull TextView label, @NonNull TextView value, @NonNull TextView warning) {
    this.rootView = rootView;
    this.divider = divider;
    this.hint = hint;
    this.label = label;
    this.value = value;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferNonAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout and most ids come from the MobileBanking R class, while the container id comes from
    // com.dralevan.R.
    View root = inflater.inflate(com.dralevan.MobileBanking.R.layout.listitem_transfer_non_account,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferNonAccountItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Unqualified R here is com.dralevan.R from the import, and the view found under container
      // is taken as a LinearLayout.
      id = R.id.container;
      LinearLayout separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Plain View is enough for the divider, so any view type under this id passes.
      id = com.dralevan.MobileBanking.R.id.transfer_input_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.transfer_input_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.transfer_input_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.transfer_input_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.transfer_input_warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The container view is passed in as separatorLine but not kept in a field; the other five
      // children are exposed, and the root must be a ConstraintLayout.
      return new TransferNonAccountItemBinding((ConstraintLayout) rootView, separatorLine, divider,
          hint, label, value, warning);
    }
    // The resource name comes from whichever R class the failing id belongs to; for example, a
    // missing container yields a name from com.dralevan.R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
