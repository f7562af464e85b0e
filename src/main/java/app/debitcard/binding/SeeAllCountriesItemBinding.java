/*
 * Binds listitem_see_all_countries, a LinearLayout row with a remove ImageButton and a country
 * name TextView. inflate creates the row and passes its root to bind. bind finds both views by ID
 * and, if either is absent, throws a NullPointerException that names the first one missing.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeeAllCountriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView countryName;

  private SeeAllCountriesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton removeButton, @NonNull TextView countryName) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeAllCountriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against the parent for layout params; attaching is done below only on
    // request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.listitem_see_all_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeAllCountriesItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // The remove button is looked up before the name, so a row lacking both reports
      // btn_remove_country.
      id = R.id.btn_remove_country;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.text_country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new SeeAllCountriesItemBinding((LinearLayout) rootView, removeButton, countryName);
    }
    // For an absent name view, the message ends in id/text_country_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
