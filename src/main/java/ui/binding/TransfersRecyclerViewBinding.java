/*
 * Binds a layout whose root view is itself the transfers list. inflate builds the tree and hands
 * it to bind, which checks for null and casts the root. The rootView field and the transfersList
 * field refer to the same RecyclerView.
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

public final class TransfersRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView as rootView, not to a child of it.
   */
  @NonNull
  public final RecyclerView transfersList;

  private TransfersRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView transfersList) {
    this.rootView = rootView;
    this.transfersList = transfersList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfersRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfers_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here. A null root throws NullPointerException with the message
   * rootView, and a root that is not a RecyclerView fails the cast.
   */
  @NonNull
  public static TransfersRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the list, so a layout that nests its list inside another container
    // would fail this cast.
    RecyclerView transfersList = (RecyclerView) rootView;

    return new TransfersRecyclerViewBinding((RecyclerView) rootView, transfersList);
  }
}
