/*
 * Binds a layout whose root is a single text view, so no child lookups are needed and the root and
 * the one public field are the same object. The tutorial bindings also use it as a nested binding,
 * passing the message view they found by id straight to bind.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class MisnapDetailedFailoverReasonUx2Binding implements ViewBinding {
  private final TextView rootView;

  public final TextView misnapDetailedFailoverReasonTextUx2;

  private MisnapDetailedFailoverReasonUx2Binding(TextView rootView,
      TextView misnapDetailedFailoverReasonTextUx2) {
    this.rootView = rootView;
    this.misnapDetailedFailoverReasonTextUx2 = misnapDetailedFailoverReasonTextUx2;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static MisnapDetailedFailoverReasonUx2Binding bind(View rootView) {
    // Null is rejected explicitly because the cast below would let null through and produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the text view.
    TextView view = (TextView) rootView;
    return new MisnapDetailedFailoverReasonUx2Binding(view, view);
  }

  public static MisnapDetailedFailoverReasonUx2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisnapDetailedFailoverReasonUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misnap_detailed_failover_reason_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
