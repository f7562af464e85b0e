/*
 * Binds the video first-time tutorial layout: a don't-show-again checkbox, a button, the
 * constraint layout root, an image, a nested message binding and a help-buttons view. bind checks
 * the children by id in a fixed order and wraps the message view in its text binding. It throws
 * naming the first missing id. The inflate overloads produce a root and hand it to bind.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class MisnapVideoFirstTimeTutorialIdsUx2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkboxDontShowAgain;

  public final Button ftVideoTutBtn;

  /**
   * Same object as rootView, set by casting the root rather than by an id lookup.
   */
  public final ConstraintLayout misnapLayoutVideoFirstTimeTutorial;

  public final ImageView misnapTutorialImageUx2;

  public final MisnapDetailedFailoverReasonUx2Binding misnapVideoFtMessageUx2;

  /**
   * Held as a plain View, and bind only checks that it exists.
   */
  public final View misnapVideoHelpButtonsUx2;

  private MisnapVideoFirstTimeTutorialIdsUx2Binding(ConstraintLayout rootView,
      CheckBox checkboxDontShowAgain, Button ftVideoTutBtn,
      ConstraintLayout misnapLayoutVideoFirstTimeTutorial, ImageView misnapTutorialImageUx2,
      MisnapDetailedFailoverReasonUx2Binding misnapVideoFtMessageUx2,
      View misnapVideoHelpButtonsUx2) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.ftVideoTutBtn = ftVideoTutBtn;
    this.misnapLayoutVideoFirstTimeTutorial = misnapLayoutVideoFirstTimeTutorial;
    this.misnapTutorialImageUx2 = misnapTutorialImageUx2;
    this.misnapVideoFtMessageUx2 = misnapVideoFtMessageUx2;
    this.misnapVideoHelpButtonsUx2 = misnapVideoHelpButtonsUx2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MisnapVideoFirstTimeTutorialIdsUx2Binding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Order here is checkbox, button, image, message, help buttons. For example, with the image
    // and message both absent, id holds R.id.misnap_tutorial_image_ux2 when the block is left, so
    // only the image is reported.
    missingId: {
      id = R.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.ft_video_tut_btn;
      Button ftVideoTutBtn = ViewBindings.findChildViewById(rootView, id);
      if (ftVideoTutBtn == null) {
        break missingId;
      }

      // Casting here, before the remaining lookups, means a root of the wrong type throws
      // ClassCastException even if later children are missing.
      ConstraintLayout misnapLayoutVideoFirstTimeTutorial = (ConstraintLayout) rootView;

      id = R.id.misnap_tutorial_image_ux2;
      ImageView misnapTutorialImageUx2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapTutorialImageUx2 == null) {
        break missingId;
      }

      id = R.id.misnap_video_ft_message_ux2;
      View misnapVideoFtMessageUx2View = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoFtMessageUx2View == null) {
        break missingId;
      }
      // The nested bind casts the found view to TextView, so a different view type there fails
      // with ClassCastException instead of the missing-view error.
      MisnapDetailedFailoverReasonUx2Binding misnapVideoFtMessageUx2 = MisnapDetailedFailoverReasonUx2Binding.bind(misnapVideoFtMessageUx2View);

      id = R.id.misnap_video_help_buttons_ux2;
      View misnapVideoHelpButtonsUx2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapVideoHelpButtonsUx2 == null) {
        break missingId;
      }

      return new MisnapVideoFirstTimeTutorialIdsUx2Binding((ConstraintLayout) rootView,
          checkboxDontShowAgain, ftVideoTutBtn, misnapLayoutVideoFirstTimeTutorial,
          misnapTutorialImageUx2, misnapVideoFtMessageUx2, misnapVideoHelpButtonsUx2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MisnapVideoFirstTimeTutorialIdsUx2Binding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so layout params still come from parent, then attached by hand when
   * requested. attachToParent true with a null parent is not allowed.
   */
  public static MisnapVideoFirstTimeTutorialIdsUx2Binding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misnap_video_first_time_tutorial_ids_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
