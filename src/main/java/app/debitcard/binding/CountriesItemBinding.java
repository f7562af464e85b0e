/*
 * Binds a country list row. bind finds a CheckBox and a country-name TextView under a
 * ConstraintLayout root, and inflate creates the row detached, adds it to parent only when asked,
 * then binds it. Both fields are set once in the private constructor.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.debitcard.R;

public final class CountriesItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final TextView countryName;

  private CountriesItemBinding(ConstraintLayout rootView, CheckBox checkBox,
      TextView countryName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.countryName = countryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CountriesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_countries_item, parent, false);
    // The inflate call itself gets false, so the view is added exactly once, here. attachToParent
    // true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountriesItemBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The checkbox is looked up before the name, so when both are missing the exception names the
    // checkbox id.
    missingId: {
      id = R.id.checkbox_select_country;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text_country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CountriesItemBinding((ConstraintLayout) rootView, checkBox, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
