/*
 * Binds listitem_country_chip_item, a row holding two Material Chip views, country_chip and
 * country_chip_see_all, under a ConstraintLayout root. inflate takes a parent and an attach flag
 * and passes the new root to bind. bind finds both chips by ID and, if either is absent, throws an
 * error naming the first one missing.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryChipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip countryChip;

  @NonNull
  public final Chip countrySeeAll;

  private CountryChipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip countryChip, @NonNull Chip countrySeeAll) {
    this.rootView = rootView;
    this.countryChip = countryChip;
    this.countrySeeAll = countrySeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row take layout params from it while it stays detached.
    View root = inflater.inflate(R.layout.listitem_country_chip_item, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryChipItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // country_chip is tried first, so if neither chip exists the error names country_chip.
      id = R.id.country_chip;
      Chip countryChip = ViewBindings.findChildViewById(rootView, id);
      if (countryChip == null) {
        break missingId;
      }

      id = R.id.country_chip_see_all;
      Chip countrySeeAll = ViewBindings.findChildViewById(rootView, id);
      if (countrySeeAll == null) {
        break missingId;
      }

      // Both chips are non-null here; the cast throws ClassCastException if the row's root is not
      // a ConstraintLayout.
      return new CountryChipItemBinding((ConstraintLayout) rootView, countryChip, countrySeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
