// View binding of layout fragment_accounts_selection.xml, with the views that accounts2/AccountsSelectionFragment.kt uses (what the view binding generator would make).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * Holds one required RecyclerView under a LinearLayout root. bind either returns a binding with
 * both set or throws, so neither field is null.
 */
public final class FragmentAccountsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAccountsSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being added. The addView below does the adding only when asked.
    View root = inflater.inflate(R.layout.fragment_accounts_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If recycler_view is absent, findChildViewById returns null and the break jumps to the
      // error path with id still set to R.id.recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view whose root is another
      // type throws ClassCastException here.
      return new FragmentAccountsSelectionBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
