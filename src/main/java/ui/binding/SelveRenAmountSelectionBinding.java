/*
 * Binds a layout whose only view is its root RecyclerView. There are no child lookups, so bind
 * just checks for null and casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;

public final class SelveRenAmountSelectionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private SelveRenAmountSelectionBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to build its layout
   * params from.
   */
  @NonNull
  public static SelveRenAmountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelveRenAmountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selveren_amount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelveRenAmountSelectionBinding bind(@NonNull View rootView) {
    // Guards bind against a null root with a message naming the argument, since no child lookup
    // would otherwise touch the view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView fails this cast with a ClassCastException.
    return new SelveRenAmountSelectionBinding((RecyclerView) rootView);
  }
}
