/*
 * Binds the manual first-time tutorial variant that has a relative layout root, a button and an
 * image. bind looks up the two children in order and casts the root only after both are found,
 * throwing with the first missing id otherwise. The inflate overloads create the layout and route
 * its root through bind.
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

public final class ManualFirstTimeTutorialNonIdUx2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button ftManualTutBtn;

  public final ImageView manualFirstTimeTutorialUx2;

  private ManualFirstTimeTutorialNonIdUx2Binding(RelativeLayout rootView, Button ftManualTutBtn,
      ImageView manualFirstTimeTutorialUx2) {
    this.rootView = rootView;
    this.ftManualTutBtn = ftManualTutBtn;
    this.manualFirstTimeTutorialUx2 = manualFirstTimeTutorialUx2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ManualFirstTimeTutorialNonIdUx2Binding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // On a failed lookup the break leaves id at that view's resource, which getResourceName turns
    // into the name shown in the exception. The button is checked first, so if both are absent
    // only the button is named.
    missingId: {
      id = R.id.ft_manual_tut_btn;
      Button ftManualTutBtn = ViewBindings.findChildViewById(rootView, id);
      if (ftManualTutBtn == null) {
        break missingId;
      }

      id = R.id.manualFirstTimeTutorial_ux2;
      ImageView manualFirstTimeTutorialUx2 = ViewBindings.findChildViewById(rootView, id);
      if (manualFirstTimeTutorialUx2 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds, so a root of another type
      // with all children present throws ClassCastException here.
      return new ManualFirstTimeTutorialNonIdUx2Binding((RelativeLayout) rootView, ftManualTutBtn,
          manualFirstTimeTutorialUx2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ManualFirstTimeTutorialNonIdUx2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManualFirstTimeTutorialNonIdUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_first_time_tutorial_non_id_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
