/*
 * Binds an inflated asset allocation layout, whose root is a ConstraintLayout, to typed references
 * for its web view and its view-detail text. The bind method checks five child views by ID in
 * order and throws on the first one absent. The horizontal line, title and subtitle are checked
 * but not kept.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.AssetAllocationWebview;

public final class AssetAllocationBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetAllocationWebview assetAllocationWebview;

  @NonNull
  public final TextView viewAllocationDetail;

  /**
   * Only the root, the web view and the detail text are stored. The other parameters exist so that
   * their lookups are required.
   */
  private AssetAllocationBinding2(@NonNull ConstraintLayout rootView, @NonNull View view,
      @NonNull TextView assetAllocationTitle, @NonNull AssetAllocationWebview assetAllocationWebview,
      @NonNull TextView tvSubtitle, @NonNull TextView viewAllocationDetail) {
    this.rootView = rootView;
    this.assetAllocationWebview = assetAllocationWebview;
    this.viewAllocationDetail = viewAllocationDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetAllocationBinding2 bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.asset_allocation_horizontal_line;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.asset_allocation_title;
      TextView assetAllocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetAllocationTitle == null) {
        break missingId;
      }

      // The generic findChildViewById takes AssetAllocationWebview as its type from the
      // assignment. A view of another type with this ID therefore fails with ClassCastException
      // here instead of reaching the null check.
      id = R.id.asset_allocation_webview;
      AssetAllocationWebview assetAllocationWebview = ViewBindings.findChildViewById(rootView, id);
      if (assetAllocationWebview == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_view_allocation_detail;
      TextView viewAllocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewAllocationDetail == null) {
        break missingId;
      }

      return new AssetAllocationBinding2((ConstraintLayout) rootView, view, assetAllocationTitle,
          assetAllocationWebview, tvSubtitle, viewAllocationDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
