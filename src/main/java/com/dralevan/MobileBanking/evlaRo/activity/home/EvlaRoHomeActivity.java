/*
 * Hosts the Invest screens as four fragments that are added hidden at creation and shown one at a
 * time, driven by the bottom navigation bar whose selections reach onNavigationItemSelected and
 * then switchToTab. A tab position is used as a bottom menu index, as a fragment tag suffix and as
 * an index into the static tabTitles array, so all three must stay in the same order. The trade
 * fragments call back through the listener methods at the end, which record the calling fragment
 * in currentFragment and open a value selector under a request code. onActivityResult then
 * converts the chosen value through the presenter and hands it back to that fragment. Launch
 * extras choose the account and the starting tab.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.talvivel.ui.SdHoldingsFragment;
import app.home.InvestHomeView;
import app.home.InvestNavigationPresenter;
import app.invest.InvestState;
import app.invest.common.InvestTab;
import app.invest.orders.OrdersFragment2;
import app.invest.quotes.AccountView;
import app.invest.transfer.TransferDirection;
import analytics.Analytics;
import app.faq.category.FaqType;
import research.ResearchFragment;
import app.tracking2.AnalyticsTracker;
import app.trading.Duration;
import app.trading.OptionStrategy;
import app.trading.OrderPriceType;
import app.trading.PriceType;
import app.trading.TransactionType;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradeFragment;
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradeStockValuesSelectorActivity;
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradesFragmentListener;
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradesOptionsFragment;
import com.dralevan.MobileBanking.evlaRo.activity.trades.TradesStocksFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import ui.binding.ActivityTabBinding;

import java.util.Objects;

/**
 * Home screen of the Invest module, hosting the tab fragments, the bottom navigation and the drawer.
 */
@Deprecated
public class EvlaRoHomeActivity extends EvlaRoBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, TradesFragmentListener,
        InvestHomeView, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate and cleared in onDestroy; it is also the drawer's item listener and
     * builds the drawer toggle.
     */
    private InvestNavigationPresenter presenter2;
    private ActivityTabBinding binding;
    /**
     * Static, so it is shared by every instance; the logout path in onCreate returns before
     * loading it, leaving it null or holding values from an earlier instance.
     */
    private static String[] tabTitles;

    /**
     * The trade fragment that last asked for a selector; onActivityResult casts it to the stock or
     * options fragment to deliver the pick.
     */
    private Fragment currentFragment;
    /**
     * Tag of the visible tab fragment; it is null until the first switch, so the first call to
     * switchToTab never returns early.
     */
    private String currentTabTag = null;
    /**
     * Set by result 9867 and consumed in onResume, which then selects the Trades tab.
     */
    private boolean pendingTradesTab = false;

    /**
     * Builds the fragment tag for a position, e.g. 2 gives INVEST_SD_TAB2; addTabFragments and
     * switchToTab must build it the same way.
     */
    private String tabTag(int id) {
        return "INVEST_SD_TAB" + id;
    }

    /**
     * Treats the tab id as a position in the bottom menu, so tab ids must follow menu order.
     */
    private int menuItemIdForTab(int id) {
        return binding.bottomNavInvestSd.getMenu().getItem(id).getItemId();
    }

    /**
     * Reverse of menuItemIdForTab; any other item, such as the account entry, falls back to 0.
     */
    private int tabIdForMenuItem(int id) {
        if (id == R.id.nav_invest_sd_holdings_tab) {
            return InvestTab.HOLDINGS.getId();
        } else if (id == R.id.nav_invest_sd_trades_tab) {
            return InvestTab.TRADES.getId();
        } else if (id == R.id.nav_invest_sd_orders_tab) {
            return InvestTab.ORDERS.getId();
        } else if (id == R.id.nav_invest_sd_research_tab) {
            return InvestTab.RESEARCH.getId();
        } else if (id == R.id.nav_invest_sd_watchlists_tab) {
            return InvestTab.WATCHLISTS.getId();
        } else {
            return 0;
        }
    }

    /**
     * Adds the four fragments to one container, each tagged by its array index (0 to 3) and
     * hidden, so switching tabs only toggles visibility instead of recreating fragments. commitNow
     * applies the transaction at once, so a tab selection made right afterwards can already find
     * the fragments by tag.
     */
    private void addTabFragments() {
        Fragment[] tabs = {
                new SdHoldingsFragment(),
                new TradeFragment(),
                new OrdersFragment2(),
                new ResearchFragment()
        };
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            String tag = tabTag(i);
            Fragment f = tabs[i];
            tx.add(R.id.fragment_container_invest_sd, f, tag);
            tx.hide(f);
        }

        tx.commitNow();
    }

    /**
     * Sends a page view for holdings, orders and watchlists only; other tabs fall through the
     * switch without tracking.
     */
    private void trackTabView(InvestTab tab) {
        switch (tab) {
            case HOLDINGS:
                AnalyticsTracker.getInstance().trackState("Holdings", "Invest", "");
                break;

            case ORDERS:
                AnalyticsTracker.getInstance().trackState("Orders List", "Invest", "");
                break;

            case WATCHLISTS:
                AnalyticsTracker.getInstance().trackState("Watchlists", "Invest", "");
                break;
        }
    }

    /**
     * Shows the fragment tagged for the position and hides the current one in a single
     * transaction; reselecting the visible tab returns before any transaction, intent change or
     * tracking.
     */
    private void switchToTab(int id) {
        Analytics.log("switchToTabByPosition=" + id);
        String tag = tabTag(id);
        if (tag.equals(currentTabTag)) {
            return;
        }
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        Fragment tabToShow = getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment was added for this position; the old tab is then still hidden.
        if (tabToShow != null) {
            tx.show(tabToShow);
        }
        Fragment tabToHide = getSupportFragmentManager().findFragmentByTag(currentTabTag);
        if (tabToHide != null) {
            tx.hide(tabToHide);
        }
        // commit is asynchronous, unlike commitNow in addTabFragments, but currentTabTag is
        // updated at once so a quick second call compares against the new tab.
        tx.commit();
        currentTabTag = tag;

        // Drops the launch tab so later reads of the intent do not apply it again.
        getIntent().removeExtra("TAB_TO_LOAD");

        trackTabView(InvestTab.Companion.fromId(id));
    }

    @Override
    public void refreshOrders() {
        // Titles the toolbar by the selected bottom item's position; resetToolbar below does the
        // same.
        mToolbar.setTitle(tabTitles[tabIdForMenuItem(binding.bottomNavInvestSd.getSelectedItemId())]);
    }

    @Override
    public void resetToolbar() {
        mToolbar.setTitle(tabTitles[tabIdForMenuItem(binding.bottomNavInvestSd.getSelectedItemId())]);
    }

    @Override
    public void setDrawerEnabled(boolean val) {
        // Shows or removes the bottom navigation bar; GONE also frees the space it took in the
        // layout.
        if (val) {
            binding.bottomNavInvestSd.setVisibility(View.VISIBLE);
        } else {
            binding.bottomNavInvestSd.setVisibility(View.GONE);
        }
    }

    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;

    /**
     * The toolbar is installed as action bar first because the presenter's toggle is built on that
     * action bar; onCreate calls this last.
     */
    public void setupDrawer() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        binding.navViewInvest.setNavigationItemSelectedListener(presenter2);
        drawerToggle = presenter2.setupDrawerToggle(this, ab, binding.drawerLayout, mToolbar, binding.navViewInvest);
    }

    @Override
    public boolean isDrawerOpen() {
        return darkTheme;
    }

    @Override
    public void setMenuOptions(boolean showSettings, boolean showHistory, AccountView accountView) {
        // presenter2 is null after onDestroy.
        if (presenter2 != null) {
            presenter2.updateMenuOptions(showSettings, showHistory, accountView);
        }
    }

    @Override
    public void showAccountName(String accountName) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(accountName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; each request code matches one selector opened by
        // the listener methods at the end, and a missing position extra reads as 0.
        if (resultCode == RESULT_OK) {
            // results from the trade value selector: price type, duration, order type, action, strategy
            if (requestCode == 105) {
                String selectedValue = data.getStringExtra("selected_value");

                Objects.requireNonNull(selectedValue);
                // Based-on picks (request 105) are delivered to the options fragment only.
                PriceType type = presenter2.toPriceType(selectedValue);
                ((TradesOptionsFragment) currentFragment).onBasedOnPicked(type);
            } else if (requestCode == 103) {
                int selectedItem = data.getIntExtra("selected_value_position", 0);
                String selectedValue = data.getStringExtra("selected_value");

                // Both fragment types get the same duration conversion; for any other current
                // fragment the result is dropped.
                if (currentFragment instanceof TradesStocksFragment) {
                    Objects.requireNonNull(selectedValue);
                    Duration duration = presenter2.toTimeInForce(selectedItem, selectedValue);
                    ((TradesStocksFragment) currentFragment).setDuration(duration);
                } else if (currentFragment instanceof TradesOptionsFragment) {
                    Objects.requireNonNull(selectedValue);
                    Duration duration = presenter2.toTimeInForce(selectedItem, selectedValue);
                    ((TradesOptionsFragment) currentFragment).onDurationPicked(duration);
                }
            } else if (requestCode == 102) {
                int detail = data.getIntExtra("selected_value_position", 0);
                String selectedValue = data.getStringExtra("selected_value");

                if (currentFragment instanceof TradesStocksFragment) {
                    // Stock orders convert from the list position alone, options orders from the
                    // chosen text.
                    OrderPriceType orderPriceType = presenter2.toBasicOrderType(detail);
                    ((TradesStocksFragment) currentFragment).setOrderType(orderPriceType);
                } else if (currentFragment instanceof TradesOptionsFragment) {
                    Objects.requireNonNull(selectedValue);
                    OrderPriceType orderPriceType = presenter2.toSpreadOrderType(selectedValue);
                    ((TradesOptionsFragment) currentFragment).onOrderTypePicked(orderPriceType);
                }

            } else if (requestCode == 101) {
                int detail = data.getIntExtra("selected_value_position", 0);
                String selectedValue = data.getStringExtra("selected_value");

                if (currentFragment instanceof TradesStocksFragment) {
                    // Stock trades convert the position only; options trades use both position and
                    // text.
                    TransactionType transactionType = presenter2.toPositionAction(detail);
                    ((TradesStocksFragment) currentFragment).setTransactionType(transactionType);
                } else if (currentFragment instanceof TradesOptionsFragment) {
                    Objects.requireNonNull(selectedValue);
                    TransactionType transactionType = presenter2.toOrderAction(detail, selectedValue);
                    ((TradesOptionsFragment) currentFragment).onTransactionTypePicked(transactionType);
                }
            } else if (requestCode == 104) {
                int detail = data.getIntExtra("selected_value_position", 0);
                String selectedValue = data.getStringExtra("selected_value");

                Objects.requireNonNull(selectedValue);
                OptionStrategy strategy = presenter2.toOptionStrategy(detail, selectedValue);
                ((TradesOptionsFragment) currentFragment).onStrategyPicked(strategy);
            } else if (requestCode == 6812) {
                // Restart this screen in a fresh task on the first tab.
                finish();
                // The new task clears this one, and since FROM_DASHBOARD is not set, the new
                // instance takes the else branch of onCreate and selects position 0 from
                // TAB_TO_LOAD.
                Intent intent = new Intent(this, EvlaRoHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("TAB_TO_LOAD", 0);
                // The account number is passed along only when an account is selected.
                if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
                    intent.putExtra("SELECTED_ACCOUNT_NUMBER", InvestState.getInstance()
                            .getOptionsData().getSelectedAccount().getAccountNumber());
                }
                startActivity(intent);
            } else if (requestCode == 9867) {
                // The tab change waits for onResume, which runs after this result is delivered.
                pendingTradesTab = true;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of the default finish.
        showCloseConfirmation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is null on the logout path, which returns before setupDrawer.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Bottom bar selections arrive in onNavigationItemSelected below; drawer items go to the
        // presenter, set in setupDrawer.
        binding.bottomNavInvestSd.setOnNavigationItemSelectedListener(this);

        presenter2 = new InvestNavigationPresenter(this, this, this);

        // Handle logout back to this activity
        Intent intent = getIntent();
        // Logout path: stores the relay state as the nickname and closes the module before any
        // titles, tabs or drawer are set up.
        if ((intent != null) && (getIntent().getBooleanExtra("investLogout", false))) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            InvestState.getInstance().setAccountNickname(getIntent().getStringExtra("relayState"));

            onCloseInvest();
            return;
        }

        // Load the tab titles array
        tabTitles = getResources().getStringArray(R.array.ally_invest_tabs_text_array);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(tabTitles[0]);
        }

        if (mToolbar != null) {
            mToolbar.setTitle(tabTitles[0]);
            mToolbar.setContentInsetsAbsolute(0, 0);
        }

        // We came here from outside the module
        if ((getIntent() != null) && getIntent().hasExtra("FROM_DASHBOARD")) {
            // Coming from the dashboard, fragments are added before the tab is chosen so the
            // selection can find them by tag.
            updateScreenSize();
            addTabFragments();

            if (getIntent() != null) {
                if (getIntent().hasExtra("SELECTED_ACCOUNT_NUMBER")) {
                    InvestState.getInstance().getOptionsData().selectAccount(
                            getIntent().getStringExtra("SELECTED_ACCOUNT_NUMBER"));
                }

                InvestState.getInstance().setAccountNickname(getIntent().getStringExtra("relayState"));
            }

            final Intent loadTabIntent = getIntent();

            int tab = (loadTabIntent != null) ? loadTabIntent.getIntExtra("TAB_TO_LOAD", 0) : 0;

            // Transfer ids open transfer screens through the presenter instead of a tab; ids 1 to
            // 4 also set the window title first, e.g. 3 gives tabTitles[3] and then selects menu
            // position 3, and any other id, including the default 0, only selects the tab.
            if (tab == InvestTab.TRANSFERS.getId()) {
                presenter2.openTransfers();
            } else if (tab == InvestTab.TRANSFERS_IN.getId()) {
                presenter2.openTransfer(TransferDirection.IN);
            } else if (tab == InvestTab.TRANSFERS_OUT.getId()) {
                presenter2.openTransfer(TransferDirection.OUT);
            } else if ((tab > 0) && (tab < 5)) {
                setTitle(tabTitles[tab]);
                setCurrentTab(tab);
            } else {
                setCurrentTab(tab);
            }
        } else {
            // On other launches a tab is selected only when TAB_TO_LOAD is present; otherwise
            // switchToTab is not called here.
            addTabFragments();

            if ((getIntent() != null) && getIntent().hasExtra("TAB_TO_LOAD")) {
                final Intent loadTabIntent = getIntent();
                final int tab = loadTabIntent.getIntExtra("TAB_TO_LOAD", 0);
                // Selecting the item calls onNavigationItemSelected, which does the actual switch.
                binding.bottomNavInvestSd.setSelectedItemId(menuItemIdForTab(tab));
            }
        }

        setupDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter; setMenuOptions checks for the null left here.
        presenter2.destroy();
        presenter2 = null;
        drawerToggle = null;
        currentFragment = null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            // Syncs the toggle indicator with the drawer state after restore; skipped when no
            // toggle was built.
            drawerToggle.syncState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingTradesTab) {
            pendingTradesTab = false;
            binding.bottomNavInvestSd.setSelectedItemId(menuItemIdForTab(InvestTab.TRADES.getId()));
        }
    }

    @Override
    public void setCurrentTab(int id) {
        // Goes through the bottom bar so its listener retitles and switches, keeping the bar and
        // the visible fragment in step.
        binding.bottomNavInvestSd.setSelectedItemId(menuItemIdForTab(id));
    }

    @Override
    public int getCurrentTab() {
        // Reads the position back from the selected bottom item, with 0 for unknown items.
        return tabIdForMenuItem(binding.bottomNavInvestSd.getSelectedItemId());
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    // Handlers

    @Override
    public void leaveInvest() {
        onCloseInvest();
    }

    // The following handlers do nothing on this screen.
    @Override
    public void openSettings() {
    }

    @Override
    public void openHistory() {
    }

    @Override
    public void openOrders() {
    }

    @Override
    public void openWatchlists() {
    }

    @Override
    public void openTransfers() {
    }

    private void openAccountSwitcher() {
        presenter2.openAccountSwitcher();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation panel item clicks here.
        ComponentName cn = getComponentName();

        int itemId = item.getItemId();
        // The account entry opens the switcher unless this activity's class name contains
        // Dashboard; any other item maps to a position that sets the title and switches the tab.
        if (itemId == R.id.menu_invest_account &&
                !cn.getClassName().contains("Dashboard")) {
            openAccountSwitcher();
        } else {
            int position = tabIdForMenuItem(itemId);
            // An unknown item maps to position 0 and shows tabTitles[0].
            showAccountName(tabTitles[position]);
            switchToTab(position);
        }
        // Returning true lets the bar mark the item as selected.
        return true;
    }

    @Override
    public void onFragmentCreated(Fragment fragment, Bundle bundle) {
        // Each listener method here records the asking fragment and opens the selector with an
        // FAQ_TYPE added to the fragment's bundle; a null bundle opens it without extras. This one
        // asks for the transaction type, request 101.
        currentFragment = fragment;

        Intent intent = new Intent(this, TradeStockValuesSelectorActivity.class);
        if (bundle != null) {
            bundle.putSerializable("FAQ_TYPE", FaqType.TRANSACTION_TYPE);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 101);
    }

    @Override
    public void onFragmentDestroyed(Fragment fragment, Bundle bundle) {
        // Asks for the order type, request 102.
        currentFragment = fragment;

        Intent intent = new Intent(this, TradeStockValuesSelectorActivity.class);
        if (bundle != null) {
            bundle.putSerializable("FAQ_TYPE", FaqType.ORDER_TYPE);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 102);
    }

    @Override
    public void onOptionsFragmentCreated(TradesOptionsFragment optionsFragment, Bundle bundle) {
        // Asks for the strategy, request 104; only the options fragment type reaches this path.
        currentFragment = optionsFragment;

        Intent intent = new Intent(this, TradeStockValuesSelectorActivity.class);
        if (bundle != null) {
            bundle.putSerializable("FAQ_TYPE", FaqType.STRATEGY);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 104);
    }

    @Override
    public void onFragmentResumed(Fragment fragment, Bundle bundle) {
        // Asks for the based-on price type, request 105.
        currentFragment = fragment;

        Intent intent = new Intent(this, TradeStockValuesSelectorActivity.class);
        if (bundle != null) {
            bundle.putSerializable("FAQ_TYPE", FaqType.BASED_ON);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 105);
    }

    @Override
    public void onFragmentStarted(Fragment fragment, Bundle bundle) {
        // Asks for the duration, request 103.
        currentFragment = fragment;

        Intent intent = new Intent(this, TradeStockValuesSelectorActivity.class);
        if (bundle != null) {
            bundle.putSerializable("FAQ_TYPE", FaqType.ORDER_DURATION);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 103);
    }
}
