/*
 * Binds listitem_select_countries_title, a ConstraintLayout row with a link text and a title text.
 * inflate creates the row and hands its root to bind. bind finds both TextViews by ID and exposes
 * them as fields, or throws a NullPointerException naming the first one missing.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCountriesTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ofacLinkText;

  @NonNull
  public final TextView titleText;

  private SelectCountriesTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ofacLinkText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ofacLinkText = ofacLinkText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountriesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the row matching layout params without attaching it; attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_select_countries_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountriesTitleBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // The link text is tried before the title, so if both are absent the error names
      // text_search_countries_ofac_link.
      id = R.id.text_search_countries_ofac_link;
      TextView ofacLinkText = ViewBindings.findChildViewById(rootView, id);
      if (ofacLinkText == null) {
        break missingId;
      }

      id = R.id.text_search_countries_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new SelectCountriesTitleBinding((ConstraintLayout) rootView, ofacLinkText, titleText);
    }
    // getResourceName throws Resources.NotFoundException for an ID these resources do not contain;
    // otherwise the message ends in the failed ID, such as id/text_search_countries_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
