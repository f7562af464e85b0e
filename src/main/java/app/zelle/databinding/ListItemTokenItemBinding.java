/*
 * Binds a list row whose root view is a single TextView. bind does no child lookup: it casts the
 * root and keeps the same object as both rootView and text. Only the three-argument inflate
 * exists, so callers always decide about the parent.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.zelle.R;

public final class ListItemTokenItemBinding implements androidx.viewbinding.ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private ListItemTokenItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ListItemTokenItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_token_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTokenItemBinding bind(View rootView) {
    // Null is rejected before the cast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ListItemTokenItemBinding((TextView) rootView, textView);
  }
}
