/*
 * Binds the order-card header layout, whose root view is its only TextView, so getRoot and text
 * return the same object. inflate builds it unattached, adds it to parent when asked, and then
 * binds it.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

public final class OrderCardHeaderItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private OrderCardHeaderItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static OrderCardHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_order_card_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCardHeaderItemBinding bind(View rootView) {
    // A null view fails here with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means a layout whose root is not a TextView throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new OrderCardHeaderItemBinding((TextView) rootView, text);
  }
}
