/*
 * Binds the activity_invest_sd_home layout, whose root is a DrawerLayout, to its bottom navigation
 * view, side navigation view and fragment container. The root serves as both rootView and
 * investSdDrawerLayout, so it is cast rather than searched for. bind checks the child ids in order
 * and throws NullPointerException with the resource name of the first missing one. Both inflate
 * overloads end in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class InvestSdHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView investSdBottomNavView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final DrawerLayout investSdDrawerLayout;

  @NonNull
  public final NavigationView investSdSideNavView;

  private InvestSdHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView investSdBottomNavView,
      @NonNull DrawerLayout investSdDrawerLayout,
      @NonNull FrameLayout investSdFragmentContainer,
      @NonNull NavigationView investSdSideNavView) {
    this.rootView = rootView;
    this.investSdBottomNavView = investSdBottomNavView;
    this.investSdDrawerLayout = investSdDrawerLayout;
    this.investSdSideNavView = investSdSideNavView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestSdHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestSdHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is only reached when attachToParent is true, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_invest_sd_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestSdHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invest_sd_bottom_nav_view;
      BottomNavigationView investSdBottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (investSdBottomNavView == null) {
        break missingId;
      }

      // The cast sits between lookups and does not touch id, so a root that is not a DrawerLayout
      // throws ClassCastException here, after the bottom navigation view has been found.
      DrawerLayout investSdDrawerLayout = (DrawerLayout) rootView;

      id = R.id.invest_sd_fragment_container;
      FrameLayout investSdFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (investSdFragmentContainer == null) {
        break missingId;
      }

      id = R.id.invest_sd_side_nav_view;
      NavigationView investSdSideNavView = ViewBindings.findChildViewById(rootView, id);
      if (investSdSideNavView == null) {
        break missingId;
      }

      return new InvestSdHomeBinding(investSdDrawerLayout, investSdBottomNavView,
          investSdDrawerLayout, investSdFragmentContainer, investSdSideNavView);
    }
    // id is the one from the failed lookup; for example, a missing side navigation view leaves
    // R.id.invest_sd_side_nav_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
