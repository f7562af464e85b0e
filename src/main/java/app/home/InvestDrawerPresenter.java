/*
 * Runs the invest navigation drawer. setupDrawerToggle stores the drawer and navigation view,
 * fills the account header in the first menu item from InvestState, and returns a toggle that logs
 * each drawer opening. Choosing an account in the picker updates InvestState, clears cached
 * holdings and the watchlist account, and then either asks the PortfolioView to navigate by
 * account type or tells the registered AccountView listeners. The remaining methods start support
 * calls, history, settings and transfer screens from the hosting activity. setupDrawerToggle has
 * to run first: the picker needs the drawer it stores, and setMenuItemsVisible does nothing until
 * then.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.history.InvestHistoryActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;
import com.dralevan.MobileBanking.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.HashSet;
import java.util.Set;

import app.invest.account.InvestmentAccountInfo;
import analytics.Analytics;
import cache.CacheStore;
import history.HistoricalDataRepository;
import app.invest.InvestState;
import dialogs.AccountPickerDialog;
import app.invest.quotes.AccountView;
import app.support.ViewStyler;
import app.tracking2.AnalyticsTracker;
import app.invest.transfer.TransferDirection;
import app.invest.transfer.TransferDirectionListener;
import app.invest.transfer.TransferDirectionSheet;
import app.util3.AccountMasker;
import app.util3.HtmlUtils;
import app.watchlist.WatchlistManager;

public class InvestDrawerPresenter extends BasePortfolioPresenter implements TransferDirectionListener {
    /**
     * Set in setupDrawerToggle; closed at its start edge before the account picker opens and after
     * each menu choice in the subclass.
     */
    protected DrawerLayout drawerLayout;
    private final Context context;
    private NavigationView navigationView;
    /**
     * Views told about account selection and trade-grid taps; because this is a set, a view
     * registered twice is notified once.
     */
    private final Set<AccountView> menuListeners;
    /**
     * The same PortfolioView passed to the base constructor; selectAccount routes wealth, robo and
     * self-directed accounts through it.
     */
    private final PortfolioView portfolioView;
    private TextView accountNameView;
    private TextView accountNumberView;
    /**
     * Position of the selected account in InvestState's account list, or -1 when the selected
     * account is missing from it; selectAccount uses it to ignore a re-pick of the same account.
     */
    private int selectedIndex;
    /**
     * When true, self-directed accounts go to onSelfDirectedNavigate instead of the AccountView
     * listeners; it is false unless a subclass sets it.
     */
    protected boolean useAlternateFlow;

    /**
     * Drawer toggle that records a "Portfolio" / "Hamburger Menu" tracking action each time the
     * drawer opens.
     */
    class PortfolioDrawerToggle extends ActionBarDrawerToggle {
        PortfolioDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
            super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        }

        @Override
        public void onDrawerOpened(View view) {
            AnalyticsTracker.getInstance().trackAction("Portfolio", "Hamburger Menu");
        }

        @Override
        public void onDrawerClosed(View view) {
        }
    }

    protected InvestDrawerPresenter(Context context, PortfolioView portfolioView) {
        super(portfolioView);
        this.useAlternateFlow = false;
        this.menuListeners = new HashSet();
        this.context = context;
        this.portfolioView = portfolioView;
    }

    private int getAccountCount() {
        return InvestState.getInstance().getOptionsData().getAccounts().size();
    }

    /**
     * Matches the selected account to the list by account number and returns its position, for
     * example 2 when the third account matches; -1 when nothing is selected or no number matches.
     */
    private int findSelectedAccountIndex() {
        if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
            for (int i = 0; i < getAccountCount(); i++) {
                if (InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber().equals(InvestState.getInstance().getOptionsData().getAccounts().get(i).getAccountNumber())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing when the same index is picked again. Otherwise it stores the account, clears
     * cached holdings and the watchlist account, and writes the masked name and number into the
     * header. It then routes in a fixed order: wealth first, then robo, then the alternate flow,
     * and only otherwise the AccountView listeners.
     */
    private void selectAccount(int index, InvestmentAccountInfo investmentAccountInfo) {
        if (index != this.selectedIndex) {
            InvestState.getInstance().getOptionsData().setSelectedAccount(investmentAccountInfo);
            CacheStore.getInstance().setHoldings(null);
            WatchlistManager.getInstance().clearAccount();
            this.selectedIndex = index;
            this.accountNameView.setText(app.support.AccountMasker.maskAccount(investmentAccountInfo.getDisplayName()));
            this.accountNumberView.setText(AccountMasker.maskDefault(investmentAccountInfo.getAccountNumber()));
            String accountNumber = investmentAccountInfo.getAccountNumber();
            if (isWealthAccount(accountNumber)) {
                this.portfolioView.onTradeNavigate(accountNumber);
            } else if (isRoboAccount(accountNumber)) {
                PortfolioView view = this.portfolioView;
                if (view != null) {
                    // Historical data is cleared before the managed view opens for a robo account.
                    HistoricalDataRepository.clear();
                    this.portfolioView.onManagedNavigate(accountNumber);
                }
            } else if (this.useAlternateFlow) {
                this.portfolioView.onSelfDirectedNavigate(accountNumber);
            } else {
                notifyMenuListeners(R.id.menu_invest_account, this.selectedIndex, investmentAccountInfo);
            }
        }
    }

    /**
     * Closes the drawer first, then opens the picker over the current account list with the
     * current selection; the chosen index and account come back through selectAccount.
     */
    private void showAccountPicker(View view) {
        // 8388611 is Gravity.START
        this.drawerLayout.closeDrawer(8388611);
        AccountPickerDialog dialog = new AccountPickerDialog(this.context, InvestState.getInstance().getOptionsData().getAccounts(), this.selectedIndex);
        dialog.setListener((index, account) -> selectAccount(index, account));
        dialog.show();
    }

    /**
     * The header is the action view of menu item 0. With more than one account it becomes a button
     * that opens the picker; with one account or none, the drop-down arrow is hidden and both
     * labels take the theme's primary text colour.
     */
    private void setupAccountSelector() {
        RelativeLayout relativeLayout = (RelativeLayout) this.navigationView.getMenu().getItem(0).getActionView();
        this.accountNameView = (TextView) relativeLayout.findViewById(R.id.invest_menu_account_name);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.account_drop_down_image);
        this.accountNumberView = (TextView) relativeLayout.findViewById(R.id.invest_menu_account_number);
        this.selectedIndex = findSelectedAccountIndex();
        updateAccountName();
        updateAccountNumber();
        if (getAccountCount() > 1) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    InvestDrawerPresenter.this.showAccountPicker(view);
                }
            });
            // Returns early so that the single-account styling below applies only when there is
            // nothing to switch to.
            return;
        }
        // 8 is View.GONE.
        imageView.setVisibility(8);
        this.accountNameView.setTextColor(HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorPrimary));
        this.accountNumberView.setTextColor(HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorPrimary));
    }

    /**
     * Leaves the current text as it is when no account is selected; the number is masked with
     * AccountMasker.maskDefault.
     */
    private void updateAccountNumber() {
        if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
            this.accountNumberView.setText(AccountMasker.maskDefault(InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber()));
        }
    }

    /**
     * The name goes through app.support.AccountMasker.maskAccount, a different masker from the one
     * used for the number.
     */
    private void updateAccountName() {
        if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
            this.accountNameView.setText(app.support.AccountMasker.maskAccount(InvestState.getInstance().getOptionsData().getSelectedAccount().getDisplayName()));
        }
    }

    /** Opens the account picker of the drawer's account selector. */
    public void openAccountSwitcher() {
        showAccountPicker(null);
    }

    public void clearMenuListeners() {
        this.menuListeners.clear();
    }

    /**
     * The account item calls showAccountDetails with the index and account, and the trade-grid
     * item calls refresh; any other id reaches no listener.
     */
    void notifyMenuListeners(int itemId, int index, InvestmentAccountInfo investmentAccountInfo) {
        for (AccountView listener : this.menuListeners) {
            if (itemId == R.id.menu_invest_account) {
                listener.showAccountDetails(index, investmentAccountInfo);
            } else if (itemId == R.id.menu_invest_trade_gridview) {
                listener.refresh();
            }
        }
    }

    /**
     * Menu item 0 is the account header and item 1 is the trade entry. The labels are refreshed
     * when the account item is shown, and the AccountView is registered even if both items are
     * hidden. Before setupDrawerToggle nothing happens, not even the registration.
     */
    public void setMenuItemsVisible(boolean accountVisible, boolean tradeVisible, AccountView accountView) {
        if (this.navigationView != null) {
            this.navigationView.getMenu().getItem(0).setVisible(accountVisible);
            if (accountVisible) {
                updateAccountName();
                updateAccountNumber();
            }
            this.navigationView.getMenu().getItem(1).setVisible(tradeVisible);
            this.menuListeners.add(accountView);
        }
    }

    /**
     * Clears icon tinting, stores the drawer and navigation view, and builds the account header
     * before anything else. Without an action bar no toggle is made and null is returned, though
     * the header is still set up. syncState matches the indicator to the drawer's current open
     * state.
     */
    public ActionBarDrawerToggle setupDrawerToggle(Activity activity, ActionBar actionBar, DrawerLayout drawer, Toolbar toolbar, NavigationView navigation) {
        navigation.setItemIconTintList(null);
        this.drawerLayout = drawer;
        this.navigationView = navigation;
        setupAccountSelector();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            PortfolioDrawerToggle toggle = new PortfolioDrawerToggle(activity, this.drawerLayout, toolbar, com.dralevan.R.string.navigation_drawer_open, com.dralevan.R.string.navigation_drawer_open);
            toggle.setDrawerIndicatorEnabled(true);
            this.drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
            return toggle;
        }
        return null;
    }

    /**
     * The context has to be a BaseActivity; a failed cast or call is reported through
     * Analytics.reportException and is not rethrown.
     */
    protected void callSupport() {
        try {
            AnalyticsTracker.getInstance().trackAction("Portfolio", "Call Support");
            BaseActivity baseActivity = (BaseActivity) this.context;
            baseActivity.callSupport(baseActivity, EnvironmentSettings.getInvestPhone());
        } catch (Exception e) {
            Analytics.reportException(e);
        }
    }

    /**
     * Needs an Activity context; results come back under request code 9867.
     */
    protected void openHistory() {
        ((Activity) this.context).startActivityForResult(new Intent(this.context, InvestHistoryActivity.class), 9867);
    }

    /**
     * Shows the transfer-direction sheet only from an AppCompatActivity context, passing this
     * presenter as its TransferDirectionListener; any other context shows nothing.
     */
    public void showAccountDialog() {
        Context context = this.context;
        if (context instanceof AppCompatActivity) {
            FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            TransferDirectionSheet create = TransferDirectionSheet.newInstance(this, ViewStyler.isCustomThemeEnabled());
            create.show(supportFragmentManager, create.getTag());
        }
    }

    /**
     * Passes SHOW_FRAGMENT = INVEST_SETTINGS to SettingsActivity and expects results under request
     * code 6812.
     */
    protected void openSettings() {
        Intent intent = new Intent(this.context, SettingsActivity.class);
        intent.putExtra("SHOW_FRAGMENT", "INVEST_SETTINGS");
        ((Activity) this.context).startActivityForResult(intent, 6812);
    }

    /**
     * Launches transfers with the chosen direction under request code 98; the context must be an
     * EvlaRoBaseActivity.
     */
    @Override
    public void onDirectionChanged(TransferDirection transferDirection) {
        Intent intent = new Intent(this.context, TransferActivity.class);
        Bundle bundle = new Bundle();
        // The direction is passed as a Serializable extra under SELECTED_DIRECTION.
        bundle.putSerializable("SELECTED_DIRECTION", transferDirection);
        intent.putExtras(bundle);
        ((EvlaRoBaseActivity) this.context).startActivityForResult(intent, 98);
    }
}
