/*
 * Wraps a ConstraintLayout-rooted tree built from snapshot_wealth_prospect. bind requires a
 * TextView under wealth_prospect_description and throws a NullPointerException naming that id if
 * none is found. The constructor stores only the root, so the text view is reached through
 * getRoot().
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

public final class WealthProspectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * wealthProspectDescription is accepted but not assigned to any field.
   */
  private WealthProspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wealthProspectDescription) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthProspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.snapshot_wealth_prospect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthProspectBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.wealth_prospect_description;
      TextView wealthProspectDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wealthProspectDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even though the
      // child lookup passed.
      return new WealthProspectBinding((ConstraintLayout) rootView, wealthProspectDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
