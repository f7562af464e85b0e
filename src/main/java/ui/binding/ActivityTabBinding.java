/*
 * Binds the activity_tab layout, whose root is a DrawerLayout, to typed fields. Either inflate
 * overload builds the view tree and hands it to bind. bind finds each required child by id and
 * casts the root before constructing the binding, and getRoot then returns that same root. The
 * public drawerLayout field and the private root refer to one object, because bind casts the same
 * rootView for both.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityTabBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavInvestSd;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navViewInvest;

  private ActivityTabBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavInvestSd, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainerInvestSd, @NonNull RelativeLayout llayoutInvestRoot,
      @NonNull NavigationView navViewInvest) {
    this.rootView = rootView;
    this.bottomNavInvestSd = bottomNavInvestSd;
    this.drawerLayout = drawerLayout;
    this.navViewInvest = navViewInvest;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the inflater returns the layout root rather than the parent; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_tab, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.bottom_nav_invest_sd;
      BottomNavigationView bottomNavInvestSd = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavInvestSd == null) {
        break missingId;
      }

      // The root is cast here, after only the first lookup, so a root that is not a DrawerLayout
      // fails with a ClassCastException before the remaining children are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container_invest_sd;
      FrameLayout fragmentContainerInvestSd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerInvestSd == null) {
        break missingId;
      }

      id = R.id.llayout_invest_root;
      RelativeLayout llayoutInvestRoot = ViewBindings.findChildViewById(rootView, id);
      if (llayoutInvestRoot == null) {
        break missingId;
      }

      id = R.id.nav_view_invest;
      NavigationView navViewInvest = ViewBindings.findChildViewById(rootView, id);
      if (navViewInvest == null) {
        break missingId;
      }

      return new ActivityTabBinding((DrawerLayout) rootView, bottomNavInvestSd, drawerLayout,
          fragmentContainerInvestSd, llayoutInvestRoot, navViewInvest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
