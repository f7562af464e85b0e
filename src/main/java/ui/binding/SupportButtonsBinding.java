/*
 * Wraps a LinearLayout of support buttons (call us, explore accounts and logout) for a root the
 * caller has already inflated. bind resolves the three buttons in that order and throws naming the
 * first missing id; otherwise it builds the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCallUs;

  @NonNull
  public final Button buttonExploreAccounts;

  @NonNull
  public final Button buttonLogout;

  /**
   * Refers to the same object as rootView, since bind passes the root in both positions; hiding or
   * changing it affects the whole bound layout.
   */
  @NonNull
  public final LinearLayout supportButtons;

  private SupportButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCallUs,
      @NonNull Button buttonExploreAccounts, @NonNull Button buttonLogout,
      @NonNull LinearLayout supportButtons) {
    this.rootView = rootView;
    this.buttonCallUs = buttonCallUs;
    this.buttonExploreAccounts = buttonExploreAccounts;
    this.buttonLogout = buttonLogout;
    this.supportButtons = supportButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportButtonsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_call_us;
      Button buttonCallUs = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCallUs == null) {
        break missingId;
      }

      id = R.id.button_explore_accounts;
      Button buttonExploreAccounts = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonExploreAccounts == null) {
        break missingId;
      }

      id = R.id.button_logout;
      Button buttonLogout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      // The root doubles as supportButtons, so the layout's top element must be the LinearLayout
      // itself; any other type throws ClassCastException here.
      LinearLayout supportButtons = (LinearLayout) rootView;

      return new SupportButtonsBinding((LinearLayout) rootView, buttonCallUs,
          buttonExploreAccounts, buttonLogout, supportButtons);
    }
    // Reached only through a break, with id left at the failed lookup, e.g. button_logout when the
    // first two buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
