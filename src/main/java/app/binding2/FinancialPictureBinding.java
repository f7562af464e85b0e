/*
 * Binds a ConstraintLayout-rooted financial picture layout whose four sections are included
 * sub-layouts, each wrapped in its own FinancePictureBinding. bind finds the title, then for each
 * section finds the include's root and binds it before moving to the next, so the result holds
 * four nested bindings. A missing outer id ends the search and throws an exception naming that id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FinancialPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view under R.id.include_allocation. The other section fields follow the same
   * pattern with their own include ids.
   */
  @NonNull
  public final FinancePictureBinding allocationSection;

  @NonNull
  public final FinancePictureBinding assetsUnderCareSection;

  @NonNull
  public final FinancePictureBinding goalTrackingSection;

  @NonNull
  public final FinancePictureBinding networthSection;

  private FinancialPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView financialPictureTitle, @NonNull FinancePictureBinding allocationSection,
      @NonNull FinancePictureBinding assetsUnderCareSection,
      @NonNull FinancePictureBinding goalTrackingSection,
      @NonNull FinancePictureBinding networthSection) {
    this.rootView = rootView;
    this.allocationSection = allocationSection;
    this.assetsUnderCareSection = assetsUnderCareSection;
    this.goalTrackingSection = goalTrackingSection;
    this.networthSection = networthSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialPictureBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.financial_picture_title;
      TextView financialPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (financialPictureTitle == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class passes this lookup. The section's own structure
      // is left to FinancePictureBinding.bind.
      id = R.id.include_allocation;
      View includeAllocation = ViewBindings.findChildViewById(rootView, id);
      if (includeAllocation == null) {
        break missingId;
      }
      // The nested bind runs before the next outer lookup, so anything it throws leaves this
      // method before the remaining sections are checked.
      FinancePictureBinding allocationSection = FinancePictureBinding.bind(includeAllocation);

      id = R.id.include_assets_under_care;
      View includeAssetsUnderCare = ViewBindings.findChildViewById(rootView, id);
      if (includeAssetsUnderCare == null) {
        break missingId;
      }
      FinancePictureBinding assetsUnderCareSection =
          FinancePictureBinding.bind(includeAssetsUnderCare);

      id = R.id.include_goal_tracking;
      View includeGoalTracking = ViewBindings.findChildViewById(rootView, id);
      if (includeGoalTracking == null) {
        break missingId;
      }
      FinancePictureBinding goalTrackingSection = FinancePictureBinding.bind(includeGoalTracking);

      // Example: with the first three sections present and include_networth absent, three nested
      // bindings have already been built when the break sends id R.id.include_networth to the
      // error message.
      id = R.id.include_networth;
      View includeNetworth = ViewBindings.findChildViewById(rootView, id);
      if (includeNetworth == null) {
        break missingId;
      }
      FinancePictureBinding networthSection = FinancePictureBinding.bind(includeNetworth);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FinancialPictureBinding((ConstraintLayout) rootView, financialPictureTitle,
          allocationSection, assetsUnderCareSection, goalTrackingSection, networthSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
