// View binding of layout fragment_transfer_accounts.xml, with the views its callers use; the list is the root view (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * The layout's root is itself the RecyclerView, so no child lookup is needed and no missing-view
 * error can arise; bind is just a cast.
 */
public final class FragmentTransferAccountsBinding implements ViewBinding {
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView rootView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentTransferAccountsBinding(@NonNull androidx.recyclerview.widget.RecyclerView rootView) {
    this.rootView = rootView;
    // recyclerView is the same object as rootView, so using either one touches the same list.
    this.recyclerView = rootView;
  }

  @Override
  @NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferAccountsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_accounts, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferAccountsBinding bind(@NonNull View rootView) {
    // Passing a view that is not a RecyclerView, such as the root of another layout, throws
    // ClassCastException here.
    return new FragmentTransferAccountsBinding((androidx.recyclerview.widget.RecyclerView) rootView);
  }
}
