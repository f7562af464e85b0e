/*
 * Binds the detailed failover screen: a continue button, a linear layout, a nested scroll view and
 * an included toolbar, under a constraint layout root. bind looks up each child by id in a fixed
 * order and wraps the toolbar view in its own binding. It throws naming the first absent id. The
 * inflate overloads feed a freshly inflated root into bind.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class MisnapDetailedFailoverUx2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button detailedFailoverContinueBtn;

  public final LinearLayout misnapDetailedFailoverReasonsUx2;

  public final NestedScrollView misnapScrollView;

  /**
   * Nested binding for the included toolbar. Its root view is the toolbar itself, so
   * misnapToolbar.toolbar and misnapToolbar.getRoot() are one object.
   */
  public final MisnapToolbarUx2Binding misnapToolbar;

  private MisnapDetailedFailoverUx2Binding(ConstraintLayout rootView,
      Button detailedFailoverContinueBtn, LinearLayout misnapDetailedFailoverReasonsUx2,
      NestedScrollView misnapScrollView, MisnapToolbarUx2Binding misnapToolbar) {
    this.rootView = rootView;
    this.detailedFailoverContinueBtn = detailedFailoverContinueBtn;
    this.misnapDetailedFailoverReasonsUx2 = misnapDetailedFailoverReasonsUx2;
    this.misnapScrollView = misnapScrollView;
    this.misnapToolbar = misnapToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MisnapDetailedFailoverUx2Binding bind(View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookup order is continue button, linear layout, scroll view, toolbar. For example, if the
    // scroll view and toolbar are both absent, id holds R.id.misnap_scroll_view at the break and
    // only that name appears in the message.
    missingId: {
      id = R.id.detailed_failover_continue_btn;
      Button detailedFailoverContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailedFailoverContinueBtn == null) {
        break missingId;
      }

      id = R.id.misnap_detailed_failover_reasons_ux2;
      LinearLayout misnapDetailedFailoverReasonsUx2 = ViewBindings.findChildViewById(rootView, id);
      if (misnapDetailedFailoverReasonsUx2 == null) {
        break missingId;
      }

      id = R.id.misnap_scroll_view;
      NestedScrollView misnapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (misnapScrollView == null) {
        break missingId;
      }

      id = R.id.misnap_toolbar;
      View misnapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (misnapToolbar == null) {
        break missingId;
      }
      // Only presence was checked above. The nested bind casts the view to Toolbar, which throws
      // ClassCastException if the view found is another type.
      MisnapToolbarUx2Binding binding_misnapToolbar = MisnapToolbarUx2Binding.bind(misnapToolbar);

      // The root cast runs last, after all lookups, so a wrong root type surfaces only when every
      // child exists.
      return new MisnapDetailedFailoverUx2Binding((ConstraintLayout) rootView,
          detailedFailoverContinueBtn, misnapDetailedFailoverReasonsUx2, misnapScrollView,
          binding_misnapToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MisnapDetailedFailoverUx2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisnapDetailedFailoverUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misnap_detailed_failover_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
