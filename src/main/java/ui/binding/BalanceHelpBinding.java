/*
 * Binds the snapshot_balance_help layout, a ConstraintLayout holding a close icon plus title and
 * description texts, and exposes the close icon as its one public view. inflate builds the tree
 * and passes it to bind, which requires all three child IDs to be present before constructing the
 * binding.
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

import com.dralevan.MobileBanking.R;

public final class BalanceHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView balanceHelpClose;

  private BalanceHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView balanceHelpClose, @NonNull TextView balanceHelpDescription,
      @NonNull TextView balanceHelpTitle) {
    this.rootView = rootView;
    this.balanceHelpClose = balanceHelpClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the manual
    // addView below attaches it only when asked, so a null parent works only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.snapshot_balance_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceHelpBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves id at that ID; if balance_help_description is
    // missing, the title is never searched and the exception names the description.
    missingId: {
      id = R.id.balance_help_close;
      ImageView balanceHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (balanceHelpClose == null) {
        break missingId;
      }

      id = R.id.balance_help_description;
      TextView balanceHelpDescription = ViewBindings.findChildViewById(rootView, id);
      if (balanceHelpDescription == null) {
        break missingId;
      }

      id = R.id.balance_help_title;
      TextView balanceHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceHelpTitle == null) {
        break missingId;
      }

      return new BalanceHelpBinding((ConstraintLayout) rootView, balanceHelpClose,
          balanceHelpDescription, balanceHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
