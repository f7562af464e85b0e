/*
 * Binds the managed activity's bottom navigation, drawer, navigation view and its two screen
 * containers on top of the base activity bindings, and clears them again on unbind. Each lookup is
 * required and passes the field name for the failure message.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;


public class ManagedActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding {
   /**
    * Set to null by unbind, and a null value means the bindings were already cleared.
    */
   private ManagedActivity target;

   public ManagedActivity_ViewBinding(final ManagedActivity target, final View source) {
      super(target, source);

      this.target = target;

      target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_invest_mp, "field 'mBottomNavigationView'", BottomNavigationView.class);
      target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout_invest_managed,"field 'mDrawerLayout'", DrawerLayout.class);
      target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view_invest_managed, "field 'mNavView'", NavigationView.class);
      target.mRellayoutBottomNavScreens = Utils.findRequiredViewAsType(source, R.id.rellayout_bottom_nav_screens, "field 'mRellayoutBottomNavScreens'", RelativeLayout.class);
      target.mRellayoutStrategyScreenContainer = Utils.findRequiredViewAsType(source, R.id.rellayout_strategy_container,"field 'mRellayoutStrategyScreenContainer'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      final ManagedActivity mpActivityLolder = this.target;
      // A second unbind throws IllegalStateException instead of clearing the fields twice.
      if (mpActivityLolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }

      this.target = null;

      mpActivityLolder.mBottomNavigationView = null;
      mpActivityLolder.mDrawerLayout = null;
      mpActivityLolder.mNavView = null;
      mpActivityLolder.mRellayoutBottomNavScreens = null;
      mpActivityLolder.mRellayoutStrategyScreenContainer = null;

      // The base unbind runs only after this class's five fields have been set to null.
      super.unbind();
   }
}
