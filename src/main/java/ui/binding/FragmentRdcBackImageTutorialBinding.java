/*
 * Binds the fragment_rdc_back_image_tutorial layout, a RelativeLayout whose public parts are a
 * continue button and a skip-tutorial switch. inflate builds the tree and passes it to bind. bind
 * also requires a footer LinearLayout to exist, and throws naming the first of the three ids that
 * is missing.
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

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRdcBackImageTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final SwitchCompat switchSkipTutorial;

  /**
   * Gets all three views bind found but keeps only the button and the switch as fields; the root
   * stays private behind getRoot.
   */
  private FragmentRdcBackImageTutorialBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentRdcBackImageTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root for bind instead of the parent; the
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_rdc_back_image_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRdcBackImageTutorialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The footer id is named through a different R class; the search compares only the integer
      // value, so the layout's footer must carry that same id.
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

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new FragmentRdcBackImageTutorialBinding((RelativeLayout) rootView, btnContinue,
          footer, switchSkipTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
