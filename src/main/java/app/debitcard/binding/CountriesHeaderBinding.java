/*
 * Wraps the countries header layout, whose root is itself a single TextView, so getRoot and text
 * return the same object. inflate creates it unattached, adds it to parent only when asked, then
 * calls bind.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

public final class CountriesHeaderBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private CountriesHeaderBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CountriesHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_countries_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountriesHeaderBinding bind(View rootView) {
    // A null view is rejected here with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView throws ClassCastException at this cast.
    TextView text = (TextView) rootView;

    return new CountriesHeaderBinding((TextView) rootView, text);
  }
}
