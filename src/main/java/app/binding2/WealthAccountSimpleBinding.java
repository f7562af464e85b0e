/*
 * Binds one account row, a ConstraintLayout with a selection icon and the account text; inflate
 * builds it from layout_wealth_account_simple and bind finds the two children, throwing with the
 * name of the first one absent. The root is also passed to the constructor a second time as
 * constraintLayout, which is not stored.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WealthAccountSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView accountText;

  private WealthAccountSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView selectedIcon,
      @NonNull TextView accountText) {
    this.root = rootView;
    this.selectedIcon = selectedIcon;
    this.accountText = accountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WealthAccountSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps bind working on the
    // row itself, since an inflate that attaches returns the parent instead.
    View root = inflater.inflate(R.layout.layout_wealth_account_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthAccountSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is set, so a root of another type fails with ClassCastException
      // rather than with the missing-id message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.account_selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      return new WealthAccountSimpleBinding((ConstraintLayout) rootView, constraintLayout,
          selectedIcon, accountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
