/*
 * Binds a horizontally scrolling chip row whose root is the scroll view itself. Only bind is
 * offered, so callers must inflate the tree themselves. bind requires the chip group and both
 * chips, and it passes the root twice, once as the root and once as the scroll view.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickNavChipsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Chip statusTrackerChip;

  @NonNull
  public final Chip whatsNewChip;

  /**
   * Takes the chip group and the scroll view along with the two chips but keeps only the chips.
   * The scroll view argument is the same object as rootView.
   */
  private QuickNavChipsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup quickNavChipGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull Chip statusTrackerChip, @NonNull Chip whatsNewChip) {
    this.rootView = rootView;
    this.statusTrackerChip = statusTrackerChip;
    this.whatsNewChip = whatsNewChip;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookup order is chip group, then status tracker chip, then whats-new chip. When more than one
   * is absent, the earliest of these is the id reported.
   */
  @NonNull
  public static QuickNavChipsBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quick_nav_chip_group;
      ChipGroup quickNavChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (quickNavChipGroup == null) {
        break missingId;
      }

      // This cast runs after the chip group check but before the chip lookups. A root that is not
      // a HorizontalScrollView therefore throws ClassCastException here, before either chip is
      // checked.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.status_tracker_chip;
      Chip statusTrackerChip = ViewBindings.findChildViewById(rootView, id);
      if (statusTrackerChip == null) {
        break missingId;
      }

      id = R.id.whats_new_chip;
      Chip whatsNewChip = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewChip == null) {
        break missingId;
      }

      return new QuickNavChipsBinding((HorizontalScrollView) rootView, quickNavChipGroup,
          scrollView, statusTrackerChip, whatsNewChip);
    }
    // Reached only by a break, with id set to the chip group or chip lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
