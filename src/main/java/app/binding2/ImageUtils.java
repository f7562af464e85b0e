/*
 * Wraps a LinearLayout row that holds one AllyTextLinkPopUpMenuView. bind() finds the view once,
 * so callers use the field directly.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.common.view.AllyTextLinkPopUpMenuView;
import com.dralevan.wealth.R;

/**
 * Binding of the overview's link-accounts row (include_link_accounts): its pop-up menu link.
 */
public final class ImageUtils implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllyTextLinkPopUpMenuView allyTextLinkPopUpMenuView;

  private ImageUtils(@NonNull LinearLayout rootView,
      @NonNull AllyTextLinkPopUpMenuView allyTextLinkPopUpMenuView) {
    this.rootView = rootView;
    this.allyTextLinkPopUpMenuView = allyTextLinkPopUpMenuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUtils bind(@NonNull View rootView) {
    // With only one child to find, a plain if takes the place of the labeled block that the
    // multi-view bindings use.
    int id = R.id.allyTextLinkPopUpMenuView;
    AllyTextLinkPopUpMenuView allyTextLinkPopUpMenuView = ViewBindings.findChildViewById(rootView, id);
    if (allyTextLinkPopUpMenuView == null) {
      // Throws with the resource name, so the crash names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast, so passing a view that is not a LinearLayout throws ClassCastException.
    return new ImageUtils((LinearLayout) rootView, allyTextLinkPopUpMenuView);
  }
}
