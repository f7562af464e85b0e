/*
 * View binding for the no-accounts section: bind resolves the group and its three buttons under a
 * ConstraintLayout root and returns them together. Each lookup sets id first and breaks out of the
 * labelled block on a miss. The exception therefore names the first absent view, checked in the
 * order group, explore, call us, log out.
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
 * Binds the snapshot's "no accounts" section (layout_no_accounts of fragment_snapshot): the group
 * shown when the customer holds no accounts and its explore, call-us and log-out buttons.
 */
public final class NoAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group noAccountsGroup;

  @NonNull
  public final Button exploreButton;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final Button logoutButton;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field has
   * been found before construction.
   */
  private NoAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull Group noAccountsGroup,
      @NonNull Button exploreButton, @NonNull Button callUsButton, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.noAccountsGroup = noAccountsGroup;
    this.exploreButton = exploreButton;
    this.callUsButton = callUsButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_accounts_group;
      Group noAccountsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noAccountsGroup == null) {
        break missingId;
      }

      id = R.id.explore_button;
      Button exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }

      id = R.id.call_us_button;
      Button callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The argument order must match the field order; because all three buttons share one type,
      // swapping them here would wire the wrong button without any error.
      return new NoAccountsBinding((ConstraintLayout) rootView, noAccountsGroup, exploreButton,
          callUsButton, logoutButton);
    }
    // Reached only after a break; id then holds the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
