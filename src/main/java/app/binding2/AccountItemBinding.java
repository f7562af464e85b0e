/*
 * Binds the fragment_account layout, rooted at a MaterialCardView, to typed fields. inflate
 * creates the layout and then calls bind. bind checks the required children in a fixed order and
 * either builds the binding or throws an exception naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.wealth.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found under R.id.recycler_view_wealth_accounts.
   */
  @NonNull
  public final RecyclerView accountsRecyclerView;

  /**
   * Found under R.id.tv_goto_account_details.
   */
  @NonNull
  public final TextView gotoAccountDetailsText;

  /**
   * Private, so an instance exists only after bind has found every required child.
   */
  private AccountItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerViewWealthAccounts, @NonNull TextView tvGotoAccountDetails,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountsRecyclerView = recyclerViewWealthAccounts;
    this.gotoAccountDetailsText = tvGotoAccountDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated view itself while still using
    // parent for layout params. Adding the view to parent afterwards keeps root pointing at the
    // card that bind needs.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.recycler_view_wealth_accounts;
      RecyclerView recyclerViewWealthAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWealthAccounts == null) {
        break missingId;
      }

      id = R.id.tv_goto_account_details;
      TextView tvGotoAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoAccountDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView. Any other root type throws
      // ClassCastException even though all lookups passed.
      return new AccountItemBinding((MaterialCardView) rootView, recyclerViewWealthAccounts,
          tvGotoAccountDetails, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking tv_title reaches here with id set to R.id.tv_title, so the message
    // ends with that resource's package:id/tv_title name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
