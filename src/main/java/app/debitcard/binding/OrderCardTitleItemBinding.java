/*
 * Binds the order-card title layout, whose root is a lone TextView that serves as both the root
 * and the text field. inflate creates it detached, adds it to parent only when asked, then binds
 * it.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

public final class OrderCardTitleItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private OrderCardTitleItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static OrderCardTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_order_card_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCardTitleItemBinding bind(View rootView) {
    // A null view throws NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast straight to TextView; any other root type throws ClassCastException.
    TextView text = (TextView) rootView;

    return new OrderCardTitleItemBinding((TextView) rootView, text);
  }
}
