/*
 * Holds the video help tutorial layout's LinearLayout root together with its continue Button and
 * its TextView, so callers can reach them without looking them up again. The two inflate methods
 * inflate the layout, attach it to a parent only when asked, and pass the root to bind; bind can
 * also be called on a view that is already inflated. Because the constructor is private and
 * reached only after bind has found every child, a returned binding never holds a null view.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MisnapVideoHelpTutorialUx2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button videoHelpContinueBtnUx2;

  public final TextView videoHelpScr;

  private MisnapVideoHelpTutorialUx2Binding(LinearLayout rootView,
      Button videoHelpContinueBtnUx2, TextView videoHelpScr) {
    this.rootView = rootView;
    this.videoHelpContinueBtnUx2 = videoHelpContinueBtnUx2;
    this.videoHelpScr = videoHelpScr;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MisnapVideoHelpTutorialUx2Binding inflate(LayoutInflater inflater) {
    // A null parent with false gives no attachment and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  public static MisnapVideoHelpTutorialUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so attachToParent true needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.misnap_video_help_tutorial_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MisnapVideoHelpTutorialUx2Binding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.video_help_continue_btn_ux2;
      Button videoHelpContinueBtnUx2 = ViewBindings.findChildViewById(rootView, id);
      if (videoHelpContinueBtnUx2 == null) {
        break missingId;
      }

      id = R.id.videoHelpScr;
      TextView videoHelpScr = ViewBindings.findChildViewById(rootView, id);
      if (videoHelpScr == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new MisnapVideoHelpTutorialUx2Binding((LinearLayout) rootView,
          videoHelpContinueBtnUx2, videoHelpScr);
    }
    // The numeric id is turned into its full resource name, so the error names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
