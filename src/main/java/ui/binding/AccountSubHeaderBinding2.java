/*
 * Inflates or wraps a sub-header layout that holds a colour image and three text views, and builds
 * the binding only when all four are found by id. inflate creates the view tree and hands it to
 * bind. bind walks the ids in a fixed order inside a labelled block. The first missing id breaks
 * out of the block, and its resource name goes into a NullPointerException. The returned object
 * only holds references to the views, so callers reach the widgets through its fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

/**
 * Mixes two R classes: the colour image id comes from com.dralevan.wealth, the layout and header ids
 * from com.dralevan.MobileBanking.
 */
public final class AccountSubHeaderBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountColor;

  @NonNull
  public final TextView accountHeaderName;

  @NonNull
  public final TextView accountHeaderNumberOfAccounts;

  @NonNull
  public final TextView accountHeaderTotal;

  private AccountSubHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountColor, @NonNull TextView accountHeaderName,
      @NonNull TextView accountHeaderNumberOfAccounts, @NonNull TextView accountHeaderTotal) {
    this.rootView = rootView;
    this.accountColor = accountColor;
    this.accountHeaderName = accountHeaderName;
    this.accountHeaderNumberOfAccounts = accountHeaderNumberOfAccounts;
    this.accountHeaderTotal = accountHeaderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSubHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view itself, which bind needs as its
    // root, while a non-null parent still supplies layout params. Attaching is done by hand
    // afterwards.
    View root = inflater.inflate(com.dralevan.MobileBanking.R.layout.breakdown_account_sub_header,
        parent, false);
    // If parent is null and attachToParent is true, the addView call fails, so callers passing a
    // null parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSubHeaderBinding2 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.account_color;
      ImageView accountColor = ViewBindings.findChildViewById(rootView, id);
      if (accountColor == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.account_header_name;
      TextView accountHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderName == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.account_header_number_of_accounts;
      TextView accountHeaderNumberOfAccounts = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderNumberOfAccounts == null) {
        break missingId;
      }

      id = com.dralevan.MobileBanking.R.id.account_header_total;
      TextView accountHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderTotal == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new AccountSubHeaderBinding2((ConstraintLayout) rootView, accountColor,
          accountHeaderName, accountHeaderNumberOfAccounts, accountHeaderTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
