/*
 * Binds a holdings header row whose root is a constraint layout with two guidelines and three
 * heading texts, checking each by id in order before building the binding. There is no inflate
 * method, so the caller hands bind an existing view. The binding exposes only getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class SdHoldingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SdHoldingsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline33,
      @NonNull Guideline guideline67, @NonNull ConstraintLayout sdholdingsHeaderLayout,
      @NonNull TextView sdholdingsHeaderLastDaychg, @NonNull TextView sdholdingsHeaderSymbolQty,
      @NonNull TextView sdholdingsHeaderTotalgl) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdHoldingsHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.guideline33;
      // Guidelines are invisible constraint anchors, yet bind still requires both to be present;
      // removing either from the layout makes bind throw.
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline67;
      Guideline guideline67 = ViewBindings.findChildViewById(rootView, id);
      if (guideline67 == null) {
        break missingId;
      }

      // The header layout id is the root's own id, and findChildViewById skips it because it
      // searches children only, so the root is cast instead. id stays at guideline67 at this
      // point, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout sdholdingsHeaderLayout = (ConstraintLayout) rootView;

      id = R.id.sdholdings_header_last_daychg;
      TextView sdholdingsHeaderLastDaychg = ViewBindings.findChildViewById(rootView, id);
      if (sdholdingsHeaderLastDaychg == null) {
        break missingId;
      }

      id = R.id.sdholdings_header_symbol_qty;
      TextView sdholdingsHeaderSymbolQty = ViewBindings.findChildViewById(rootView, id);
      if (sdholdingsHeaderSymbolQty == null) {
        break missingId;
      }

      id = R.id.sdholdings_header_totalgl;
      TextView sdholdingsHeaderTotalgl = ViewBindings.findChildViewById(rootView, id);
      if (sdholdingsHeaderTotalgl == null) {
        break missingId;
      }

      return new SdHoldingsHeaderBinding((ConstraintLayout) rootView, guideline33, guideline67,
          sdholdingsHeaderLayout, sdholdingsHeaderLastDaychg, sdholdingsHeaderSymbolQty,
          sdholdingsHeaderTotalgl);
    }
    // Example: with both guidelines and the first two texts present, a missing totalgl text leaves
    // id at sdholdings_header_totalgl, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
