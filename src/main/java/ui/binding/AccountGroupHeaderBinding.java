/*
 * Binds a header layout whose ConstraintLayout root holds three required TextViews. inflate
 * creates the view tree and hands it to bind. bind looks up each child by ID and either returns a
 * binding holding all three or throws an error naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class AccountGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountTotal;

  @NonNull
  public final TextView outageDescription;

  private AccountGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountName, @NonNull TextView accountTotal,
      @NonNull TextView outageDescription) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountTotal = accountTotal;
    this.outageDescription = outageDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters taken from parent
    // without adding it. It is added explicitly only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.breakdown_account_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountGroupHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and the code breaks out of the
    // labeled block, id still holds the ID of the view that was missing. For example, if
    // account_header_name is found but account_header_total is not, the break happens with id
    // equal to R.id.account_header_total, and only that ID is reported.
    int id;
    missingId: {
      id = R.id.account_header_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_header_total;
      TextView accountTotal = ViewBindings.findChildViewById(rootView, id);
      if (accountTotal == null) {
        break missingId;
      }

      id = R.id.outage_description;
      TextView outageDescription = ViewBindings.findChildViewById(rootView, id);
      if (outageDescription == null) {
        break missingId;
      }

      // The root is cast only after every child is found. So a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new AccountGroupHeaderBinding((ConstraintLayout) rootView, accountName, accountTotal,
          outageDescription);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
