/*
 * Binds the transactions title row from listitem_transactions_title_item and exposes its help
 * button. inflate creates the tree and hands the root to bind. bind requires the help button and
 * then a title text, returning a binding or throwing a NullPointerException naming the first
 * missing id.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

/**
 * The type Transactions title item binding.
 */
public final class TransactionsTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Help button.
   */
  @NonNull
  public final ImageButton helpButton;


  /**
   * Receives both found views, but stores only the help button besides the root.
   */
  private TransactionsTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton helpButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching follows the flag and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_transactions_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionsTitleItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The button is checked before the title, so with both missing the error names the button's
      // id.
      id = R.id.button_view_card_details_transactions_title_help;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.text_view_card_details_transactions_title;
      // The title text must exist for bind to succeed, though no field keeps it.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new TransactionsTitleItemBinding((ConstraintLayout) rootView, helpButton, titleText);
    }
    // The message reports the resource name of whichever id the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
