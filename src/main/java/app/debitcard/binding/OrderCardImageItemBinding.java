/*
 * Binds the order-card image row. bind finds the back and front card ImageViews under a
 * ConstraintLayout root. inflate builds the row detached, optionally adds it to parent, then binds
 * it. Only the root and the two image views are kept as fields.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class OrderCardImageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView cardImageBack;

  public final ImageView cardImageFront;

  private OrderCardImageItemBinding(ConstraintLayout rootView,
      ImageView cardImageBack, ImageView cardImageFront,
      ConstraintLayout cardImages) {
    this.rootView = rootView;
    this.cardImageBack = cardImageBack;
    this.cardImageFront = cardImageFront;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderCardImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_order_card_image_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws. The inflate call above
    // passes false so the row is added only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCardImageItemBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The back image is resolved before the front, so if both are missing the message names the
    // back image's id.
    missingId: {
      id = R.id.card_image_back;
      ImageView cardImageBack = ViewBindings.findChildViewById(rootView, id);
      if (cardImageBack == null) {
        break missingId;
      }

      id = R.id.card_image_front;
      ImageView cardImageFront = ViewBindings.findChildViewById(rootView, id);
      if (cardImageFront == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout cardImages = (ConstraintLayout) rootView;

      return new OrderCardImageItemBinding((ConstraintLayout) rootView, cardImageBack,
          cardImageFront, cardImages);
    }
    // id still holds the value assigned just before the break, so the message names the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
