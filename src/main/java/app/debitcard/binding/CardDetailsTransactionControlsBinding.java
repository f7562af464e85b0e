/*
 * Turns a transaction-control list item layout into typed fields. inflate builds the view from the
 * layout without attaching it, adds it to the parent only when asked, and then hands it to bind.
 * bind finds the name and status text views and the icon by id and casts the root to
 * ConstraintLayout. The constructor is private and only bind calls it, so each instance comes from
 * a successful bind.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class CardDetailsTransactionControlsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView name;

  public final TextView status;

  public final ImageView icon;

  private CardDetailsTransactionControlsBinding(ConstraintLayout rootView,
      TextView name, TextView status, ImageView icon) {
    this.rootView = rootView;
    this.name = name;
    this.status = status;
    this.icon = icon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardDetailsTransactionControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching separate from inflation. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.listitem_card_details_transaction_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardDetailsTransactionControlsBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run in declaration order (name, then status, then icon), so when several children
    // are missing the error names the first one.
    missingId: {
      id = R.id.text_transaction_control_listitem_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_transaction_control_listitem_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.transaction_control_listitem_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CardDetailsTransactionControlsBinding((ConstraintLayout) rootView, name, status,
          icon);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
