/*
 * View binding for the accounts-failed section: bind looks up the group and the retry button under
 * the given root and wraps them with that root cast to ConstraintLayout. The lookups run inside a
 * labelled block, so the first missing id breaks out and is reported by name.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * Binds the snapshot's "accounts failed to load" section (layout_accounts_failed of fragment_snapshot):
 * the group shown on failure and its retry button.
 */
public final class AccountsFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group accountsFailedGroup;

  @NonNull
  public final Button retryButton;

  private AccountsFailedBinding(@NonNull ConstraintLayout rootView, @NonNull Group accountsFailedGroup,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.accountsFailedGroup = accountsFailedGroup;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsFailedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.accounts_failed_group;
      Group accountsFailedGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountsFailedGroup == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new AccountsFailedBinding((ConstraintLayout) rootView, accountsFailedGroup, retryButton);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
