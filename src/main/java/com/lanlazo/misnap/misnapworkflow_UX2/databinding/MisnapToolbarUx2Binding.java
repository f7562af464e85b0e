/*
 * Binds a layout whose root is a toolbar, exposing it both as getRoot() and as the toolbar field,
 * with no child lookups. It also serves as the nested binding for an included toolbar, whose found
 * view is passed to bind.
 */
package com.lanlazo.misnap.misnapworkflow_UX2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanlazo.misnap.misnapworkflow_UX2.R;

public final class MisnapToolbarUx2Binding implements ViewBinding {
  private final Toolbar rootView;

  public final Toolbar toolbar;

  private MisnapToolbarUx2Binding(Toolbar rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static MisnapToolbarUx2Binding bind(View rootView) {
    // Null must be refused here, because casting null succeeds and would otherwise yield a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the toolbar.
    Toolbar view = (Toolbar) rootView;
    return new MisnapToolbarUx2Binding(view, view);
  }

  public static MisnapToolbarUx2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisnapToolbarUx2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.misnap_toolbar_ux2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
