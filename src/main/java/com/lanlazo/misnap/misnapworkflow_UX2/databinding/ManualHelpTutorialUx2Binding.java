/*
 * Binds the manual help tutorial layout: two buttons and an image inside a relative layout root.
 * Callers either inflate a fresh layout or pass an existing root to bind. Both paths end in the
 * same ordered lookups, which fail fast with a NullPointerException naming the first absent id.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class ManualHelpTutorialUx2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button manualHelpCancelBtnUx2;

  public final Button manualHelpContinueBtnUx2;

  public final ImageView manualHelpScr;

  private ManualHelpTutorialUx2Binding(RelativeLayout rootView, Button manualHelpCancelBtnUx2,
      Button manualHelpContinueBtnUx2, ImageView manualHelpScr) {
    this.rootView = rootView;
    this.manualHelpCancelBtnUx2 = manualHelpCancelBtnUx2;
    this.manualHelpContinueBtnUx2 = manualHelpContinueBtnUx2;
    this.manualHelpScr = manualHelpScr;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ManualHelpTutorialUx2Binding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run cancel button, continue button, then image, and the first null breaks out. For
    // example, a layout lacking both buttons reports only manual_help_cancel_btn_ux2.
    missingId: {
      id = R.id.manual_help_cancel_btn_ux2;
      Button manualHelpCancelBtnUx2 = ViewBindings.findChildViewById(rootView, id);
      if (manualHelpCancelBtnUx2 == null) {
        break missingId;
      }

      id = R.id.manual_help_continue_btn_ux2;
      Button manualHelpContinueBtnUx2 = ViewBindings.findChildViewById(rootView, id);
      if (manualHelpContinueBtnUx2 == null) {
        break missingId;
      }

      id = R.id.manualHelpScr;
      ImageView manualHelpScr = ViewBindings.findChildViewById(rootView, id);
      if (manualHelpScr == null) {
        break missingId;
      }

      return new ManualHelpTutorialUx2Binding((RelativeLayout) rootView, manualHelpCancelBtnUx2,
          manualHelpContinueBtnUx2, manualHelpScr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Without a parent, the root gets no parent-derived layout params and stays detached.
   */
  public static ManualHelpTutorialUx2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added afterwards, so bind sees the same root whether or not
   * it was attached. With attachToParent true, parent must not be null.
   */
  public static ManualHelpTutorialUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_help_tutorial_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
