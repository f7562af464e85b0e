/*
 * Wraps a LinearLayout-rooted view tree holding one RecyclerView, exposed as listAccountDetails.
 * inflate builds the tree from fragment_account_details and hands it to bind. bind finds the list
 * by id and throws a NullPointerException naming the id if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listAccountDetails;

  private AccountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listAccountDetails) {
    this.rootView = rootView;
    this.listAccountDetails = listAccountDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params; attaching
    // happens in the addView call below. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.list_account_details;
      RecyclerView listAccountDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listAccountDetails == null) {
        break missingId;
      }

      return new AccountDetailsBinding((LinearLayout) rootView, listAccountDetails);
    }
    // Reached only after the break above, with id still set to list_account_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
