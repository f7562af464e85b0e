/*
 * Holds typed references to the views of the manual first-time tutorial layout: a don't-show-again
 * checkbox, a button, the constraint layout root, a buttons view, a nested message binding and an
 * image. inflate builds the layout and hands its root to bind. bind looks up each required child
 * by id in a fixed order, then either returns the binding or throws naming the first absent id.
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

public final class ManualFirstTimeTutorialIdsUx2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkboxDontShowAgain;

  public final Button ftManualTutBtn;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup, so it is only a named alias of getRoot().
   */
  public final ConstraintLayout misnapLayoutManualFirstTimeTutorial;

  public final View misnapManualFirstTimeButtonsUx2;

  /**
   * Wraps the message view found by id. Its own bind casts that view to TextView, so a view of
   * another type there fails with a ClassCastException rather than the missing-view error.
   */
  public final MisnapDetailedFailoverReasonUx2Binding misnapManualFtMessageUx2;

  public final ImageView misnapTutorialImageUx2;

  private ManualFirstTimeTutorialIdsUx2Binding(ConstraintLayout rootView,
      CheckBox checkboxDontShowAgain, Button ftManualTutBtn,
      ConstraintLayout misnapLayoutManualFirstTimeTutorial, View misnapManualFirstTimeButtonsUx2,
      MisnapDetailedFailoverReasonUx2Binding misnapManualFtMessageUx2,
      ImageView misnapTutorialImageUx2) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.ftManualTutBtn = ftManualTutBtn;
    this.misnapLayoutManualFirstTimeTutorial = misnapLayoutManualFirstTimeTutorial;
    this.misnapManualFirstTimeButtonsUx2 = misnapManualFirstTimeButtonsUx2;
    this.misnapManualFtMessageUx2 = misnapManualFtMessageUx2;
    this.misnapTutorialImageUx2 = misnapTutorialImageUx2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ManualFirstTimeTutorialIdsUx2Binding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // A break out of this labeled block skips the return and falls to the failure path with id
    // still set to the lookup that failed. For example, if the checkbox is found but the button is
    // not, id equals R.id.ft_manual_tut_btn and the message names that resource.
    missingId: {
      id = R.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.ft_manual_tut_btn;
      Button ftManualTutBtn = ViewBindings.findChildViewById(rootView, id);
      if (ftManualTutBtn == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later ids are checked.
      ConstraintLayout misnapLayoutManualFirstTimeTutorial = (ConstraintLayout) rootView;

      id = R.id.misnap_manual_first_time_buttons_ux2;
      View misnapManualFirstTimeButtonsUx2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapManualFirstTimeButtonsUx2 == null) {
        break missingId;
      }

      id = R.id.misnap_manual_ft_message_ux2;
      View misnapManualFtMessageUx2View = ViewBindings.findChildViewById(rootView, id);
      if (misnapManualFtMessageUx2View == null) {
        break missingId;
      }
      MisnapDetailedFailoverReasonUx2Binding misnapManualFtMessageUx2 = MisnapDetailedFailoverReasonUx2Binding.bind(misnapManualFtMessageUx2View);

      id = R.id.misnap_tutorial_image_ux2;
      ImageView misnapTutorialImageUx2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapTutorialImageUx2 == null) {
        break missingId;
      }

      return new ManualFirstTimeTutorialIdsUx2Binding((ConstraintLayout) rootView,
          checkboxDontShowAgain, ftManualTutBtn, misnapLayoutManualFirstTimeTutorial,
          misnapManualFirstTimeButtonsUx2, misnapManualFtMessageUx2, misnapTutorialImageUx2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ManualFirstTimeTutorialIdsUx2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout params still come from parent, then adds the root
   * itself when asked. parent must be non-null whenever attachToParent is true.
   */
  public static ManualFirstTimeTutorialIdsUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_first_time_tutorial_ids_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
