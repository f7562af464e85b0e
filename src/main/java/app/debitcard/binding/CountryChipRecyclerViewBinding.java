/*
 * Binds listitem_country_chip_recycler_view, whose root is itself the RecyclerView. No child
 * lookup happens, so the recyclerView field and getRoot return the same object.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;

public final class CountryChipRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CountryChipRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryChipRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the RecyclerView gets layout params from it without being attached;
    // attaching comes next and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_country_chip_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryChipRecyclerViewBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation; the exception message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, not a missing-view error.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new CountryChipRecyclerViewBinding((RecyclerView) rootView, recyclerView);
  }
}
