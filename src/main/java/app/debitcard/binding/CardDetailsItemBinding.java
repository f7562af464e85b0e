/*
 * Gives typed access to the two text views of the card-details row, so callers never look them up
 * by id. inflate builds the tree from listitem_card_details and hands its root to bind. bind finds
 * the name view and then the value view, and either returns a binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * The type Card details item binding.
 */
public final class CardDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Name text.
   */
  @NonNull
  public final TextView nameText;

  /**
   * The Value text.
   */
  @NonNull
  public final TextView valueText;

  private CardDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params suited to that parent, but leaves
    // attaching to the flag checked below.
    View root = inflater.inflate(R.layout.listitem_card_details, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.text_transaction_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This lookup runs only after the name view is found, so when both views are missing the
      // error names the name view's id.
      id = R.id.text_transaction_item_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails here with a ClassCastException.
      return new CardDetailsItemBinding((ConstraintLayout) rootView, nameText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
