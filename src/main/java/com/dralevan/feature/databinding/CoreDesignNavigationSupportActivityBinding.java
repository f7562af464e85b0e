/*
 * Ties layout core_design_navigation_support_activity to typed fields. Both inflate methods end in
 * bind, which finds the app bar in the root, the toolbar inside that app bar, and the fragment
 * container in the root, then wraps the app bar and toolbar in the nested ToolbarLayoutBinding. If
 * any view is missing, bind throws a NullPointerException naming the first one not found.
 */
package com.dralevan.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout core_design_navigation_support_activity: a toolbar over a navigation host. */
public final class CoreDesignNavigationSupportActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ToolbarLayoutBinding toolbarLayout;

  public final FragmentContainerView container;

  private CoreDesignNavigationSupportActivityBinding(LinearLayout rootView,
      ToolbarLayoutBinding toolbarLayout, FragmentContainerView container) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CoreDesignNavigationSupportActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CoreDesignNavigationSupportActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so attachToParent true needs a
    // non-null parent. The one-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.core_design_navigation_support_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoreDesignNavigationSupportActivityBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // view that was missing and the message below reports it.
    missingId: {
      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is searched under the app bar, not the root, so it must sit inside
      // toolbar_layout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(toolbarLayout, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws.
      return new CoreDesignNavigationSupportActivityBinding((LinearLayout) rootView,
          new ToolbarLayoutBinding(toolbarLayout, toolbar), container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The toolbar part of the layout (its app bar and toolbar). */
  public static final class ToolbarLayoutBinding implements ViewBinding {
    private final AppBarLayout rootView;

    public final Toolbar toolbar;

    /**
     * Only the outer bind builds this, once both views have been found.
     */
    ToolbarLayoutBinding(AppBarLayout rootView, Toolbar toolbar) {
      this.rootView = rootView;
      this.toolbar = toolbar;
    }

    @Override
    public AppBarLayout getRoot() {
      return rootView;
    }
  }
}
