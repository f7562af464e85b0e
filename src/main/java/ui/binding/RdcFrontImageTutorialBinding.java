/*
 * Binds the fragment_rdc_front_image_tutorial layout, rooted in a RelativeLayout, exposing a
 * continue button and a skip-tutorial switch. bind requires those two plus a footer LinearLayout,
 * checked in the order button, footer, switch, and throws a NullPointerException naming the first
 * one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class RdcFrontImageTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final SwitchCompat switchSkipTutorial;

  private RdcFrontImageTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayout footer,
      @NonNull SwitchCompat switchSkipTutorial) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.switchSkipTutorial = switchSkipTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcFrontImageTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView performs the attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rdc_front_image_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcFrontImageTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The footer id is read from another package's R class, not this module's; getResourceName
      // below reports it under whatever package that resource belongs to.
      id = com.dralevan.plaid.R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.switch_skip_tutorial;
      SwitchCompat switchSkipTutorial = ViewBindings.findChildViewById(rootView, id);
      if (switchSkipTutorial == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all three lookups, so a root of another type passes
      // the checks and then fails with a ClassCastException.
      return new RdcFrontImageTutorialBinding((RelativeLayout) rootView, btnContinue, footer,
          switchSkipTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
