/*
 * Gives typed access to an already inflated row whose root is a LinearLayout and which holds a
 * balance text view and a primary name text view. There is no inflate method here, so the caller
 * inflates the row and passes its root to bind.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BalanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView primaryName;

  private BalanceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull TextView primaryName) {
    this.rootView = rootView;
    this.balance = balance;
    this.primaryName = primaryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // Lookups run in a fixed order, so when both views are absent the error names balance, the
    // first one checked.
    missingId: {
      id = R.id.balance;
      TextView balance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.primary_name;
      TextView primaryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException rather than with
      // the missing-view error.
      return new BalanceItemBinding((LinearLayout) rootView, balance, primaryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
