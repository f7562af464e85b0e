/*
 * Binds listitem_country_search_countries, a CardView root holding one androidx SearchView with ID
 * search_view_countries. bind fails with a NullPointerException naming that ID if the SearchView
 * is absent.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchCountriesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SearchView searchView;

  private SearchCountriesItemBinding(@NonNull CardView rootView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCountriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, is done after
    // inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_country_search_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCountriesItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // With a single lookup, id at the break can only be R.id.search_view_countries.
      id = R.id.search_view_countries;
      // A view with this ID that is not an androidx SearchView fails with ClassCastException at
      // this assignment.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new SearchCountriesItemBinding((CardView) rootView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
