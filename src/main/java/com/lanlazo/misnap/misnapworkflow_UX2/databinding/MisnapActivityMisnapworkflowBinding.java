/*
 * Binds the workflow activity layout, whose frame layout root holds one frame layout container
 * found by id. bind fails with a NullPointerException naming that id when the container is absent.
 * inflate creates the layout and passes its root to bind.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class MisnapActivityMisnapworkflowBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Looked up among the root's children rather than taken from the root itself, even though both
   * are FrameLayouts.
   */
  public final FrameLayout misnapWorkflowFragmentContainer;

  private MisnapActivityMisnapworkflowBinding(FrameLayout rootView,
      FrameLayout misnapWorkflowFragmentContainer) {
    this.rootView = rootView;
    this.misnapWorkflowFragmentContainer = misnapWorkflowFragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MisnapActivityMisnapworkflowBinding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // With only one lookup, the failure path can only ever report misnapWorkflowFragmentContainer.
    missingId: {
      id = R.id.misnapWorkflowFragmentContainer;
      FrameLayout misnapWorkflowFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (misnapWorkflowFragmentContainer == null) {
        break missingId;
      }

      return new MisnapActivityMisnapworkflowBinding((FrameLayout) rootView,
          misnapWorkflowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns a detached root and leaves attaching to the caller.
   */
  public static MisnapActivityMisnapworkflowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisnapActivityMisnapworkflowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misnap_activity_misnapworkflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
