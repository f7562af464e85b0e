/*
 * Inflates or binds a list row with a ConstraintLayout root and two text views, found under the
 * account_label and account_name_number ids. bind checks both ids in order and throws, naming the
 * first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PelmeVoConfirmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView accountNameNumber;

  private PelmeVoConfirmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountLabel, @NonNull TextView accountNameNumber) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountNameNumber = accountNameNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists. Passing the parent lets the inflater take layout
   * parameters from it even though attachToParent stays false during inflation.
   */
  @NonNull
  public static PelmeVoConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_account_conversion_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelmeVoConfirmItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The selectable row binding looks up these same two ids, so both row layouts rely on the
      // same names.
      id = R.id.account_label;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.account_name_number;
      TextView accountNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNameNumber == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another ViewGroup type with both
      // children present throws ClassCastException rather than the missing-view error.
      return new PelmeVoConfirmItemBinding((ConstraintLayout) rootView, accountLabel,
          accountNameNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
