/*
 * Binds the video first-time tutorial variant with a constraint layout root, a button and a text
 * view. Both children are looked up by id, button first, and the root is cast only once both are
 * found. A missing child ends in a NullPointerException naming its resource. The inflate overloads
 * route a newly inflated root through the same bind.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class MisnapVideoFirstTimeTutorialNonIdUx2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button ftVideoTutBtn;

  public final TextView videoTutorialTextViewUx2;

  private MisnapVideoFirstTimeTutorialNonIdUx2Binding(ConstraintLayout rootView,
      Button ftVideoTutBtn, TextView videoTutorialTextViewUx2) {
    this.rootView = rootView;
    this.ftVideoTutBtn = ftVideoTutBtn;
    this.videoTutorialTextViewUx2 = videoTutorialTextViewUx2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MisnapVideoFirstTimeTutorialNonIdUx2Binding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Breaking out leaves id at the failed lookup. For example, a layout with the button but no
    // text view reports video_tutorial_text_view_ux2.
    missingId: {
      id = R.id.ft_video_tut_btn;
      Button ftVideoTutBtn = ViewBindings.findChildViewById(rootView, id);
      if (ftVideoTutBtn == null) {
        break missingId;
      }

      id = R.id.video_tutorial_text_view_ux2;
      TextView videoTutorialTextViewUx2 = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialTextViewUx2 == null) {
        break missingId;
      }

      return new MisnapVideoFirstTimeTutorialNonIdUx2Binding((ConstraintLayout) rootView,
          ftVideoTutBtn, videoTutorialTextViewUx2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MisnapVideoFirstTimeTutorialNonIdUx2Binding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards when requested, so bind always
   * receives the layout's own root. parent is required when attaching.
   */
  public static MisnapVideoFirstTimeTutorialNonIdUx2Binding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misnap_video_first_time_tutorial_non_id_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
