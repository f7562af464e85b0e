/*
 * Binds the tabs activity layout and exposes a TabLayout and a ViewPager under a CoordinatorLayout
 * root. inflate builds activity_tabs detached, attaches it when asked, and calls bind. bind finds
 * the tab strip, then the pager, and throws naming the first one missing. Nothing here links the
 * tabs to the pager.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.dralevan.MobileBanking.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager tabsViewpager;

  private TabsBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager tabsViewpager) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.tabsViewpager = tabsViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CoordinatorLayout. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If both views are missing, sliding_tabs is reported, because it is checked first.
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tabs_viewpager;
      ViewPager tabsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewpager == null) {
        break missingId;
      }

      // The cast runs after both lookups; a root of another type throws ClassCastException.
      return new TabsBinding((CoordinatorLayout) rootView, slidingTabs, tabsViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
