/*
 * Binds the round-up settings screen, rooted in a ConstraintLayout, to its account, bucket and
 * credit card menu items, their hint texts and the stop and update buttons. Only bind is offered,
 * so the caller inflates the layout itself and passes the root in. bind looks up eight required
 * IDs in order and throws on the first one missing. The account hint is required but not kept as a
 * field, which leaves seven public views.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.view.MenuItemView;

public final class RoundUpSettingsBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout, matching the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MenuItemView accountSelectionMenuItem;

  @NonNull
  public final TextView bucketHint;

  @NonNull
  public final MenuItemView bucketSelectionMenuItem;

  @NonNull
  public final MenuItemView creditCardDisplayMenuItem;

  @NonNull
  public final TextView creditCardHint;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final Button updateButton;

  /**
   * Private and called only by bind once all eight children are found. accountHint is accepted but
   * not stored.
   */
  private RoundUpSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountHint,
      @NonNull MenuItemView accountSelectionMenuItem, @NonNull TextView bucketHint,
      @NonNull MenuItemView bucketSelectionMenuItem,
      @NonNull MenuItemView creditCardDisplayMenuItem, @NonNull TextView creditCardHint,
      @NonNull Button stopButton, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.accountSelectionMenuItem = accountSelectionMenuItem;
    this.bucketHint = bucketHint;
    this.bucketSelectionMenuItem = bucketSelectionMenuItem;
    this.creditCardDisplayMenuItem = creditCardDisplayMenuItem;
    this.creditCardHint = creditCardHint;
    this.stopButton = stopButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundUpSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the error code with id still set to the
    // view that was missing.
    missingId: {
      // If both account_hint and bucket_hint are absent, the message names account_hint, because
      // lookups stop at the first failure.
      id = R.id.account_hint;
      TextView accountHint = ViewBindings.findChildViewById(rootView, id);
      if (accountHint == null) {
        break missingId;
      }

      id = R.id.account_selection_menu_item;
      MenuItemView accountSelectionMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectionMenuItem == null) {
        break missingId;
      }

      id = R.id.bucket_hint;
      TextView bucketHint = ViewBindings.findChildViewById(rootView, id);
      if (bucketHint == null) {
        break missingId;
      }

      id = R.id.bucket_selection_menu_item;
      MenuItemView bucketSelectionMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (bucketSelectionMenuItem == null) {
        break missingId;
      }

      id = R.id.credit_card_display_menu_item;
      MenuItemView creditCardDisplayMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDisplayMenuItem == null) {
        break missingId;
      }

      id = R.id.credit_card_hint;
      TextView creditCardHint = ViewBindings.findChildViewById(rootView, id);
      if (creditCardHint == null) {
        break missingId;
      }

      id = R.id.roundup_stop_button;
      // stopButton and updateButton share the Button type, so only their IDs distinguish them.
      // Swapping the IDs in the layout would not be detected; only presence and type are checked.
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.roundup_update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new RoundUpSettingsBinding((ConstraintLayout) rootView, accountHint,
          accountSelectionMenuItem, bucketHint, bucketSelectionMenuItem,
          creditCardDisplayMenuItem, creditCardHint, stopButton, updateButton);
    }
    // Reached only through a break. The numeric ID is converted to its package:id/name form so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
