/*
 * Binds the statements_settings layout, whose root view is itself a RecyclerView. No child lookups
 * are needed, so getRoot and recyclerView return the same object. inflate creates the view and
 * passes it to bind, which only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class StatementsSettingsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private StatementsSettingsBinding(@NonNull RecyclerView rootView,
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
  public static StatementsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the RecyclerView
    // itself.
    View root = inflater.inflate(R.layout.statements_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementsSettingsBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" here, before the cast
    // can fail.
    Objects.requireNonNull(rootView, "rootView");

    // The root is the list itself; if the layout's root is not a RecyclerView, this cast throws
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new StatementsSettingsBinding((RecyclerView) rootView, recyclerView);
  }
}
