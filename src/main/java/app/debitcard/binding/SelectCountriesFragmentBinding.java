/*
 * Binds the select-countries fragment layout, whose root is itself a RecyclerView. The
 * one-argument inflate calls the full one with no parent and no attach. bind casts the root
 * directly, so the root and recyclerView fields hold the same object.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralevan.debitcard.R;

/**
 * The type Select countries fragment binding.
 */
public final class SelectCountriesFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The Recycler view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SelectCountriesFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has nothing to derive layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static SelectCountriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountriesFragmentBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView makes this cast throw a ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SelectCountriesFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
