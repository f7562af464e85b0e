/*
 * Hosts the managed-portfolio screens: four tabs under a bottom navigation bar, a navigation
 * drawer, and a stack of strategy screens shown in a separate container over the tabs. onCreate
 * binds the views and creates an InvestNavigationPresenter with this activity as its view. It then
 * stores the account and nickname extras in the shared InvestState, sets up the drawer, selects
 * the first tab, and may start a transfer flow named by the TAB_TO_LOAD extra. Tab fragments are
 * added by tag only when they are not already present. Strategy screens go on the fragment back
 * stack, and the tabs show again once that stack empties. An OK result for request 6812 reloads
 * the managed screen.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyEditFragment;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyFragment;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyRecommendationFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import app.account2.TransferFrequency;
import app.amount.InvestMenuView;
import app.amount.InvestNavigationPresenter;
import app.invest.InvestState;
import app.support.ViewStyler;
import app.invest.common.InvestTab;
import app.invest.transfer.TransferDirection;
import app.invest.transfer.TransferDirectionListener;
import app.invest.transfer.TransferDirectionSheet;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.tier.GoalData;
import history.HistoricalDataRepository;
import strategy.MainPresenterView;
import strategy.StrategyView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Managed portfolio nexus.
 */

public class ManagedActivity extends ManagedBaseActivity implements InvestMenuView, BottomNavigationView.OnNavigationItemSelectedListener, TransferDirectionListener, PortfolioActionListener, MainPresenterView {

   /**
    * Holds the strategy screens. It is visible only while one is shown, and the tab container is
    * hidden during that time.
    */
   @BindView(R.id.rellayout_strategy_container)
   RelativeLayout mRellayoutStrategyScreenContainer;

   /**
    * The selected tab's fragment replaces whatever this container held before.
    */
   @BindView(R.id.rellayout_bottom_nav_screens)
   RelativeLayout mRellayoutBottomNavScreens;

   @BindView(R.id.drawerlayout_invest_managed)
   DrawerLayout mDrawerLayout;

   @BindView(R.id.bottom_nav_invest_mp)
   BottomNavigationView mBottomNavigationView;

   @BindView(R.id.nav_view_invest_managed)
   NavigationView mNavView;

   private Unbinder unbinder;

   /**
    * Built by the presenter in setupDrawer. It is synced in onPostCreate and receives
    * configuration changes, both guarded against null.
    */
   private ActionBarDrawerToggle drawerToggle;

   /**
    * Created in onCreate with this activity for both arguments. It also serves as the drawer's
    * item listener and supplies the account number used for reloads.
    */
   private InvestNavigationPresenter presenter;

   /** The tab fragment that last registered itself from its onCreateView, kept for later lookup. */
   private Fragment registeredFragment;

   /** The strategy screen that registered itself for the strategy's results (the recommendation). */
   private StrategyView strategyView;

   /**
    * Maps 0 to the overview, 1 to performance, 2 to portfolio and 3 to goal fragments. Any other
    * number gives null.
    */
   private Fragment createFragment(int fragmentType) {
      Fragment fragment = null;

      switch (fragmentType) {
         case 0:
            fragment = new OverviewFragment();
            break;

         case 1:
            fragment = new PerformanceFragment();
            break;

         case 2:
            fragment = new PortfolioFragment();
            break;

         case 3:
            fragment = new GoalFragment();
            break;

         default:
            break;
      }

      return fragment;
   }

   /**
    * Looks up the tag that getFragmentTag makes from the id. A true result means that tab is
    * already present and is not added again.
    */
   private boolean hasFragment(int fragId) {
      return getSupportFragmentManager().findFragmentByTag(getFragmentTag(fragId)) != null;
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.invest_activity_managed);

      unbinder = ButterKnife.bind(this);

      // The listener is set before the setSelectedItemId call below, so selecting the first tab
      // runs onNavigationItemSelected and adds the overview fragment.
      mBottomNavigationView.setOnNavigationItemSelectedListener(this);

      presenter = new InvestNavigationPresenter(this, this);
      if (getIntent() != null) {
         updateScreenSize();

         // The account is selected in the shared InvestState before setSelectedItemId below adds
         // the first tab.
         if (getIntent().hasExtra("SELECTED_ACCOUNT_NUMBER")) {
            InvestState.getInstance().getOptionsData().selectAccount(
                  getIntent().getStringExtra("SELECTED_ACCOUNT_NUMBER"));
         }

         // When present, the relayState extra is stored as the account nickname.
         String relayState = getIntent().getStringExtra("relayState");
         if (relayState != null) {
            InvestState.getInstance().setAccountNickname(relayState);
         }

         setupDrawer();

         mBottomNavigationView.setSelectedItemId(R.id.nav_invest_mp_tab1);

         // TRANSFERS opens the direction sheet so the user can choose. TRANSFERS_IN and
         // TRANSFERS_OUT start TransferActivity directly with that direction. Any other value,
         // including the -1 default, does nothing.
         if (getIntent().hasExtra("TAB_TO_LOAD")) {
            int tabToLoad = getIntent().getIntExtra("TAB_TO_LOAD", -1);
            if (tabToLoad == InvestTab.TRANSFERS.getId()) {
               showTransferDialog();
            } else if (tabToLoad == InvestTab.TRANSFERS_IN.getId()) {
               onDirectionChanged(TransferDirection.IN);
            } else if (tabToLoad == InvestTab.TRANSFERS_OUT.getId()) {
               onDirectionChanged(TransferDirection.OUT);
            }
         }
      }
   }

   private void setupDrawer() {
      // Set toolbar as the ActionBar
      setSupportActionBar(mToolbar);
      ActionBar actionBar = getSupportActionBar();

      // Drawer item taps go to the presenter, which also builds the toggle linking drawer, toolbar
      // and action bar.
      mNavView.setNavigationItemSelectedListener(presenter);
      drawerToggle = presenter.setupDrawerToggle(this, actionBar, mDrawerLayout, mToolbar, mNavView);
   }

   private void showTransferDialog() {
      // This activity is passed to the sheet and implements TransferDirectionListener, whose
      // onDirectionChanged starts TransferActivity.
      final TransferDirectionSheet transferBottomSheet = TransferDirectionSheet.newInstance(this, ViewStyler.isCustomThemeEnabled());
      transferBottomSheet.show(getSupportFragmentManager(), transferBottomSheet.getTag());
   }

   @Override
   public void onLeaveClicked() {
      // A leave request from the presenter's menu goes to the inherited onLeaveInvest.
      onLeaveInvest();
   }

   @Override
   public void setBusy(boolean busy) {
      // busy sets whether the second bottom navigation item (index 1) is visible;
      // onStrategyClicked calls this with false to hide it.
      mBottomNavigationView.getMenu().getItem(1).setVisible(busy);
   }

   @Override
   public void onRefresh() {
      // Instead of reloading anything, onRefresh opens the goal transfer bottom sheet under the
      // tag TAG_GOAL_BOTTOM_SHEET.
      final GoalTransferDialogFragment goalTransferDialogFragment = GoalTransferDialogFragment.Companion.create();
      goalTransferDialogFragment.show(getSupportFragmentManager(), "TAG_GOAL_BOTTOM_SHEET");
   }

   @Override
   public void onAmountChanged(TransferFrequency transferFrequency, Double transferAmount) {
      // With a null amount, no transfer is started.
      if (transferAmount == null) {
         return;
      }

      final Intent intent = new Intent(ManagedActivity.this, TransferActivity.class);
      final Bundle bundle = new Bundle();
      // TransferActivity opens prefilled: direction IN, the given frequency and amount, with
      // auto-populate on.
      bundle.putBoolean("SELECTED_TRANSFER_AUTO_POPULATE", true);
      bundle.putSerializable("SELECTED_DIRECTION", TransferDirection.IN);
      bundle.putParcelable("SELECTED_TRANSFER_FREQUENCY", transferFrequency);
      bundle.putDouble("SELECTED_TRANSFER_AMOUNT", transferAmount);
      intent.putExtras(bundle);
      // onDirectionChanged uses the same request code 98, and onActivityResult takes no action on
      // it.
      startActivityForResult(intent, 98);
   }

   public void setActionBarTitle(int titleId) {
      // The title change is skipped when no action bar has been set.
      if (getSupportActionBar() != null) {
         getSupportActionBar().setTitle(titleId);
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Only an OK result for request 6812 reloads the managed screen for the presenter's account;
      // results for request 98 fall through.
      if (resultCode == RESULT_OK && requestCode == 6812) {
         onManagedNavigate(presenter.getAccountNumber());
      }
   }

   @Override
   public void onBackPressed() {
      // Back takes the open strategy screen off; on the tabs it always leaves through onCloseInvest.
      if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
         // The immediate pop takes effect before the count is read again. When the last strategy
         // screen is gone, the containers switch back to the tabs.
         getSupportFragmentManager().popBackStackImmediate();
         if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            closeStrategyScreens();
         }
         return;
      }
      onCloseInvest();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if (drawerToggle != null) {
         drawerToggle.onConfigurationChanged(newConfig);
      }
   }

   @Override
   protected void onDestroy() {
      // Base teardown runs first, then the views are unbound, the presenter is released, and
      // finally the drawer toggle is dropped.
      super.onDestroy();
      if (unbinder != null) {
         unbinder.unbind();
      }

      if(presenter != null) {
         presenter.release();
         presenter = null;
      }
      drawerToggle = null;
   }

   @Override
   protected void onPostCreate(final Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);

      if (drawerToggle != null) {
         // syncState runs after creation has finished so the toggle matches the drawer's restored
         // open or closed state.
         drawerToggle.syncState();
      }
   }

   @Override
   public void onStrategyClicked() {
      setBusy(false);
   }

   /**
    * The strategy screens (the strategy, its edit and the recommendation) stack in the strategy container over
    * the tabs; back takes each off in turn.
    */
   private void showStrategyScreen(Fragment fragment) {
      // The tabs are hidden and the strategy container shown before the fragment goes in. Each
      // call adds one back stack entry, so onBackPressed removes the screens one at a time.
      mRellayoutBottomNavScreens.setVisibility(View.GONE);
      mRellayoutStrategyScreenContainer.setVisibility(View.VISIBLE);
      getSupportFragmentManager().beginTransaction()
            .replace(R.id.rellayout_strategy_container, fragment)
            .addToBackStack(null)
            .commit();
   }

   /** Takes every strategy screen off and shows the tabs again. */
   private void closeStrategyScreens() {
      // All entries are popped at once, the containers are swapped back, and strategyView is
      // cleared so showStrategyLoaded falls back to the registered tab fragment.
      getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      mRellayoutStrategyScreenContainer.setVisibility(View.GONE);
      mRellayoutBottomNavScreens.setVisibility(View.VISIBLE);
      strategyView = null;
   }

   @Override
   public void showStrategyInfo(StrategyFragment.OnRetryListener retryListener) {
      showStrategyScreen(StrategyFragment.Companion.newInstance(false, false, true, true, false, false, false, 0, 0, true, true));
   }

   @Override
   public void clearLoading() {
      hideLoading();
   }

   @Override
   public void setLoading(boolean isLoading) {
      if (isLoading) {
         showLoading();
      } else {
         hideLoading();
      }
   }

   @Override
   public void showRecommendation(GoalData goalData, GoalData selectedGoalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios, boolean isSamePortfolioFromGoalSelected) {
      // selectedGoalData is passed before goalData in this call.
      showStrategyScreen(StrategyRecommendationFragment.Factory.newInstance(selectedGoalData, goalData, activeModelPortfolios, isSamePortfolioFromGoalSelected));
   }

   @Override
   public void showComparison(GoalData goalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios, boolean updateRecommendation, boolean isWizardMode) {
      // The comparison opens the edit screen; isSamePortfolio is the negation of
      // updateRecommendation, so true becomes false.
      openEditProfile(goalData, activeModelPortfolios, !updateRecommendation, isWizardMode);
   }

   /** The strategy edit's submit takes enableSaveBtn; its reset link takes enabled. */
   @Override
   public void setButtonsEnabled(boolean enabled, boolean enableSaveBtn) {
      // The views are looked up in the strategy container on each call. When the edit screen is
      // not shown they are not found, and nothing changes.
      View save = mRellayoutStrategyScreenContainer.findViewById(R.id.button_see_recommendation);
      if (save != null) {
         save.setEnabled(enableSaveBtn);
      }
      View reset = mRellayoutStrategyScreenContainer.findViewById(R.id.text_reset_to_current);
      if (reset != null) {
         reset.setEnabled(enabled);
      }
   }

   @Override
   public void showConfirmation() {
      // A confirmation closes every strategy screen and brings the tabs back.
      closeStrategyScreens();
   }

   @Override
   public void onDetailsLoaded() {
      // Once details have loaded, the only action is to clear the loading indicator.
      clearLoading();
   }

   /**
    * A strategy has loaded: the screen that waits on it (the recommendation while it is open, else the tab that
    * holds the strategy) stops waiting.
    */
   @Override
   public void showStrategyLoaded() {
      // The chosen object is told to retry only if it implements OnRetryListener; otherwise
      // nothing happens.
      Object waiting = strategyView != null ? strategyView : registeredFragment;
      if (waiting instanceof StrategyFragment.OnRetryListener) {
         ((StrategyFragment.OnRetryListener) waiting).onRetry();
      }
   }

   @Override
   public void openEditProfile(GoalData goalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios, boolean isSamePortfolio, boolean isWizardMode) {
      showStrategyScreen(StrategyEditFragment.newInstance(goalData, activeModelPortfolios));
   }

   @Override
   public void setStrategyView(StrategyView strategyView) {
      // Kept until closeStrategyScreens clears it. While set, it is notified by showStrategyLoaded
      // in place of registeredFragment.
      this.strategyView = strategyView;
   }

   /**
    * The strategy screens close; a saved update reloads the managed portfolio, as a change of settings does.
    */
   @Override
   public void onRecommendationCompleted(boolean updated, boolean samePortfolio) {
      closeStrategyScreens();
      if (updated) {
         // Historical data is cleared before the reload for the presenter's account.
         HistoricalDataRepository.clear();
         onManagedNavigate(presenter.getAccountNumber());
      }
   }

   /**
    * The tabs of the bottom navigation are disabled while a tab loads its data, so the user cannot
    * switch in the middle of a load.
    */
   public void setNavigationEnabled(boolean enabled) {
      // Every item in the bottom menu is set to the same value, so enabling and disabling cover
      // all tabs.
      for (int i = 0; i < mBottomNavigationView.getMenu().size(); i++) {
         mBottomNavigationView.getMenu().getItem(i).setEnabled(enabled);
      }
   }

   @Override
   public void onItemSelected(int menuItemId) {
      // Setting the selected id goes through onNavigationItemSelected, which adds the matching tab
      // fragment if it is absent.
      mBottomNavigationView.setSelectedItemId(menuItemId);
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      final FragmentManager fragmentManager = getSupportFragmentManager();

      // Each case adds its tab only when hasFragment finds none for that id. Returning true marks
      // the tapped item as selected, and false for a tab already present leaves the selection as
      // it was.
      switch (item.getItemId()) {
         case R.id.nav_invest_mp_tab1:
            if (!hasFragment(0)) {
               fragmentManager.beginTransaction()
                     .replace(R.id.rellayout_bottom_nav_screens, 
                           Objects.requireNonNull(createFragment(0)),
                           getFragmentTag(ManagedFragmentType.MP_FRAGMENT_OVERVIEW.getId()))
                     .commit();
            } else {
               return false;
            }
            return true;

         case R.id.nav_invest_mp_tab2:
            if (!hasFragment(1)) {
               fragmentManager.beginTransaction()
                     .replace(R.id.rellayout_bottom_nav_screens, 
                           Objects.requireNonNull(createFragment(1)),
                           getFragmentTag(ManagedFragmentType.MP_FRAGMENT_PERFORMANCE.getId()))
                     .commit();
            } else {
               return false;
            }
            return true;

         case R.id.nav_invest_mp_tab3:
            if (!hasFragment(2)) {
               fragmentManager.beginTransaction()
                     .replace(R.id.rellayout_bottom_nav_screens, 
                           Objects.requireNonNull(createFragment(2)),
                           getFragmentTag(ManagedFragmentType.MP_FRAGMENT_PORTFOLIO.getId()))
                     .commit();
            } else {
               return false;
            }
            return true;

         case R.id.nav_invest_mp_tab4:
            if (!hasFragment(3)) {
               fragmentManager.beginTransaction()
                     .replace(R.id.rellayout_bottom_nav_screens, 
                           Objects.requireNonNull(createFragment(3)),
                           getFragmentTag(ManagedFragmentType.MP_FRAGMENT_GOAL.getId()))
                     .commit();
            } else {
               return false;
            }
            return true;

         default:
            break;
      }
      // Unknown item ids are not selected.
      return false;
   }

   @Override
   public void onDirectionChanged(final TransferDirection direction) {
      // TransferActivity starts with only the direction set, using request code 98 as
      // onAmountChanged does.
      final Intent intent = new Intent(ManagedActivity.this, TransferActivity.class);
      final Bundle bundle = new Bundle();
      bundle.putSerializable("SELECTED_DIRECTION", direction);
      intent.putExtras(bundle);
      startActivityForResult(intent, 98);
   }

   public void registerFragment(Fragment fragment) {
      // Each call replaces the previous fragment, so only the most recently registered one is
      // kept.
      registeredFragment = fragment;
   }

   public void onDataRefreshed() {
      //nothing to do for data refreshed in this case.
   }

}
