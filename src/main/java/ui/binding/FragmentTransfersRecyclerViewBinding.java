// View binding of layout fragment_transfers_recycler_view.xml, with the views its callers use; the list is the root view (what the view binding generator would make).
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * The layout's root view is itself the RecyclerView, so transfersList and getRoot return the same
 * object.
 */
public final class FragmentTransfersRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;
  public final androidx.recyclerview.widget.RecyclerView transfersList;

  private FragmentTransfersRecyclerViewBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
    // There is no child lookup: the root is cast directly, so a layout whose root is not a
    // RecyclerView throws ClassCastException here.
    this.transfersList = (androidx.recyclerview.widget.RecyclerView) rootView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so bind receives the inflated view
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfers_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersRecyclerViewBinding bind(@NonNull View rootView) {
    return new FragmentTransfersRecyclerViewBinding((android.view.View) rootView);
  }
}
