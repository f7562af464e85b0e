/*
 * Wraps an already inflated linear layout whose root is itself the container, and exposes its
 * retry button once bind confirms the button exists below the root. There is no inflate method, so
 * the caller supplies the view.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class AccountRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button retryButton;

  private AccountRetryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.container = container;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRetryBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException instead of the missing-view error.
    LinearLayout container = (LinearLayout) rootView;

    Button retryButton = ViewBindings.findChildViewById(rootView, R.id.btn_account_retry);
    if (retryButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_account_retry);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root and the container are the same object.
    return new AccountRetryBinding(container, container, retryButton);
  }
}
