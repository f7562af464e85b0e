/*
 * Binds the wealth overview snapshot layout, whose root must be a ConstraintLayout holding one
 * required TextView link. inflate builds the layout, optionally adds it to parent, and passes it
 * to bind. bind throws naming the id when the link view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class WealthOverviewLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wealthOverviewLink;

  private WealthOverviewLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wealthOverviewLink) {
    this.rootView = rootView;
    this.wealthOverviewLink = wealthOverviewLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthOverviewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is what bind receives. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.snapshot_wealth_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthOverviewLinkBinding bind(@NonNull View rootView) {
    // With a single required view, this method throws directly and needs no labeled block.
    int id = R.id.wealth_overview_link;
    TextView wealthOverviewLink = ViewBindings.findChildViewById(rootView, id);
    if (wealthOverviewLink == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new WealthOverviewLinkBinding((ConstraintLayout) rootView, wealthOverviewLink);
  }
}
