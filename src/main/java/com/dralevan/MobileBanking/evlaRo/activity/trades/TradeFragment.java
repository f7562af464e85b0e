/*
 * Builds the trade screen: a two-page ViewPager2 whose page 0 is cast to TradesStocksFragment and
 * page 1 to TradesOptionsFragment, an account balance header filled by AccountView setters, and an
 * enhanced search overlay added as a child fragment. OrderPreviewPresenter drives the header
 * through those setters, and EnhancedSearchFragment reports a picked security back through
 * openOrderTicket. Shared state lives in the InvestState singleton: trade level, trading asset
 * class, options-approved flag, pending order settings and the selected account. onCreateView must
 * run first, because it creates binding, viewPager, pagerAdapter and presenter, which most methods
 * use. When the fragment is shown but the current page is not created yet, a search or trade
 * replay is deferred through pendingSearch or pendingTradeAction until the next page selection.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.home.InvestHomeView;
import app.home.OrderPreviewPresenter;
import app.home.OrderPreviewView;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.invest.common.InvestTab;
import app.invest.model2.HoldingSnapshot;
import app.invest.quotes.AccountView;
import app.galretro.GalreTroResponse;
import orderpreview.OrderResponse;
import androidx.core.content.ContextCompat;
import app.quotedetail.Quote2;
import app.quotedetail.SecurityRef;
import app.trading.AccountType2;
import app.tracking2.AnalyticsTracker;
import quote.Event2;
import ui.binding.ActivityTabTradesBinding;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.faq.CashBuyingPowerHelpActivity;
import com.dralevan.MobileBanking.evlaRo.tradetileview.EnhancedSearchFragment;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

public class TradeFragment extends EvlaRoBaseFragment implements AccountView, OrderPreviewView, EnhancedSearchFragment.TradeActions, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so callers that use it without a check must
     * run while the view exists.
     */
    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    /**
     * Created in onCreateView and never cleared; getFragmentAt can return null for a page whose
     * child fragment does not exist yet.
     */
    private TradesPagerAdapter pagerAdapter;
    /**
     * Follows the current page through AccountType2.convertToEnum; onPrepareOptionsMenu compares
     * it with the asset class of an order being modified.
     */
    private AccountType2 productType;
    /**
     * True while the enhanced search overlay is shown; refresh() and onRefresh branch on it.
     */
    private boolean searchActive = false;
    /**
     * Set by onHiddenChanged when the current page is not created yet; the next onPageSelected
     * shows search instead of its normal handling.
     */
    private boolean pendingSearch = false;
    /**
     * Set by onHiddenChanged when a trade action must be replayed but the current page is not
     * ready; consumed by the next onPageSelected.
     */
    private boolean pendingTradeAction = false;
    /**
     * Last selected page index; the tracking helpers send "Stocks" for 0, "Options" for 1, and
     * nothing for any other value.
     */
    private int tabIndex;
    /**
     * tabPosition of the latest openOrderTicket call, passed again when syncTabSelection copies a
     * security onto the stocks page.
     */
    private int lastPosition;
    private ActivityTabTradesBinding binding;
    private OrderPreviewPresenter presenter;
    /**
     * Mirrors the last onHiddenChanged value so onResume does not replay a trade action while the
     * fragment is hidden.
     */
    private boolean hidden = false;

    /**
     * Ready only when the current page is 0 or 1 and its child fragment exists; the two checks
     * below build on this.
     */
    private boolean isCurrentTabReady() {
        return viewPager != null &&
                (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) &&
                pagerAdapter != null &&
                pagerAdapter.getFragmentAt(viewPager.getCurrentItem()) != null;
    }

    /**
     * Both this and isCurrentTabPopulated return false when the tab is not ready, so "not
     * populated" covers either a missing child fragment or one with no security.
     */
    private boolean isCurrentTabEmpty() {
        return isCurrentTabReady() &&
                ((TradeFragmentChildBase)pagerAdapter.getFragmentAt(viewPager.getCurrentItem())).getSecurity() == null;
    }

    private boolean isCurrentTabPopulated() {
        return isCurrentTabReady() &&
                ((TradeFragmentChildBase)pagerAdapter.getFragmentAt(viewPager.getCurrentItem())).getSecurity() != null;
    }

    /**
     * TabLayoutMediator callback; the custom tab view depends on whether the host drawer is open,
     * so the activity must be an InvestHomeView. With no activity the tab gets no custom view, and
     * getTabView then returns null for it.
     */
    private void setTabTitle(@NonNull TabLayout.Tab tab, int position) {
        if (getActivity() != null) {
            tab.setCustomView(pagerAdapter.createTabView(position, ((InvestHomeView)getActivity()).isDrawerOpen()));
        }
    }

    private void refreshBalances() {
        try {
            // A failure is shown as an error dialog carrying the exception message rather than
            // being propagated.
            presenter.refreshQuote();
        } catch (Exception e) {
            showErrorDialog(getString(R.string.error_title), e.getMessage());
        }
    }

    private void openCashBuyingPowerHelp() {
        AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade", "Cash Buying Power");

        startActivity(CashBuyingPowerHelpActivity.Companion.createIntent(requireContext()));
    }

    private void refreshTradeData() {
        try {
            // Sets the label and then calls hideLoading, the same order setProgressLabel uses for
            // a visible label.
            if (mProgressBar != null) {
                mProgressBar.setLabel(getString(R.string.loading_trade_refresh));
                hideLoading();
            }
            presenter.refreshQuote();
        } catch (Exception e) {
            Logger.e("BalancesData Error:", e.getMessage());
            // showErrorDialog can itself throw, for example when getString runs without a context;
            // that second failure is only logged.
            try {
                showErrorDialog(getString(R.string.error_title), e.getMessage());
            } catch (Exception e1) {
                Logger.e("BalancesData Error2:", e1.getMessage());
            }
        }
    }

    private void trackChangeAccount() {
        // Labels the tracked action by the current page: 0 as Stocks, 1 as Options, any other
        // index sends nothing.
        if (tabIndex == 0) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade", "Change Account");
        } else if (tabIndex == 1) {
            AnalyticsTracker.getInstance().trackActionOnPage("Options", "Invest", "Trade", "Change Account");
        }
    }

    private void trackOptionsPage() {
        HashMap<String, Object> data = new HashMap<>();
        // Strategy and ticker are sent as empty strings because no security is known when the page
        // state is tracked.
        data.put("analytics.strategy", "");
        data.put("analytics.tickerSymbol", "");
        data.put("analytics.formName", "Options");
        data.put("analytics.stepName", "Step1");
        AnalyticsTracker.getInstance().trackPageState("Options", "Invest", "Trade", data);
    }

    private void trackTabAnalytics() {
        if (tabIndex == 0) {
            // Page state is only tracked while attached to a context.
            if (getContext() != null) {
                trackStocksPage();
            }
        } else if (tabIndex == 1 && getContext() != null) {
            trackOptionsPage();
        }
    }

    private void trackRefresh() {
        if (tabIndex == 0) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade", "Refresh");
        } else if (tabIndex == 1) {
            AnalyticsTracker.getInstance().trackActionOnPage("Options", "Invest", "Trade", "Refresh");
        }
    }

    private void trackStocksPage() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("analytics.formName", "Stocks");
        data.put("analytics.stepName", "Step1");
        AnalyticsTracker.getInstance().trackPageState("Stocks", "Invest", "Trade", data);
    }

    /**
     * With an empty account the not-enabled view is shown instead, and searchActive stays false,
     * so refresh() will try again later.
     */
    private void showEnhancedSearch() {
        if (presenter != null && presenter.isEmptyAccount()) {
            showAccountNotEnabled();
            return;
        }
        // Pull-to-refresh is turned off while searching, and trade level None makes
        // onPrepareOptionsMenu hide the search action and sends updateModifyMode down its
        // non-modify branch.
        setHeaderEnabled(false);
        InvestState.getInstance().setTradeLevel(ScreenTarget.None);
        updateModifyMode();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).announceAccessibility(getString(R.string.navmenu_trade_enhanced_gridview), 3000L);
        }
        searchActive = true;
        EnhancedSearchFragment enhancedSearchFragment = findEnhancedSearchFragment();
        if (enhancedSearchFragment == null) {
            // Added synchronously so it can be looked up right away
            getChildFragmentManager().beginTransaction()
                    .add(R.id.rellayout_stock_search_enhanced_container, EnhancedSearchFragment.newInstance(this),
                            "TAG_FRAGMENT_ENHANCED_SEARCH").commitNow();
            // The lookup after commitNow returns the new instance; if it still returns null, the
            // setup block below is skipped.
            enhancedSearchFragment = findEnhancedSearchFragment();
        }
        if (enhancedSearchFragment != null) {
            // Re-registers this fragment as the callback on every show, which also covers an
            // instance found by tag that was added on an earlier call.
            enhancedSearchFragment.setTradeActions(this);
            enhancedSearchFragment.setupSearchView();
        }
        // Uses binding without a null check, so this must only run while the view exists.
        binding.stockSearchContainer.setVisibility(View.VISIBLE);
        binding.tradeContent.setVisibility(View.GONE);
        binding.accountNotEnabledView.setVisibility(View.GONE);
        binding.tradeHeader.setVisibility(View.GONE);
        AnalyticsTracker.getInstance().trackState("Search", "Invest", "");
    }

    private void showAccountNotEnabled() {
        // Also uses binding without a check; the header is hidden along with the trade content.
        binding.tradeContent.setVisibility(View.GONE);
        binding.accountNotEnabledView.setVisibility(View.VISIBLE);
        binding.tradeHeader.setVisibility(View.GONE);
        binding.accountNotEnabledText.setText(getText(R.string.trades_account_not_enabled_for_trading));
    }

    private void refreshBalancesIfAccountSelected() {
        // Balances are only requested once an account is selected; with none, the header keeps its
        // current values.
        if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
            refreshBalances();
        }
    }

    private void onPauseCleanup() {
        // The account number is stored only when there is more than one account to choose from;
        // with one account, nothing is saved.
        if (hasMultipleAccounts() && InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {
            TradeAccountStore.saveAccountNumber(InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber());
        }
        // Flags InvestState that the trade screen went to the background.
        InvestState.getInstance().tradeScreenPaused = Boolean.TRUE;
    }

    private void initView() {
        showLoading();
        // Balance content stays hidden until showResult makes it visible.
        binding.holdingsAccountInfo.contentView.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void refreshChildFragments() {
        // Walks every child fragment, not just the pager pages; the search and banner fragments
        // fall through both type checks.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof TradesStocksFragment) {
                ((TradesStocksFragment) fragment).onAccountChanged();
            } else if (fragment instanceof TradesOptionsFragment) {
                ((TradesOptionsFragment) fragment).onAccountChanged();
            }
        }
    }

    // Carries the security chosen on one tab over to the other tab when that one is still empty
    private void syncTabSelection() {
        if (pagerAdapter != null && viewPager != null) {
            // The casts rely on page 0 holding the stocks fragment and page 1 the options
            // fragment.
            TradesStocksFragment stocksTabFragment = (TradesStocksFragment) pagerAdapter.getFragmentAt(0);
            TradesOptionsFragment optionsTabFragment = (TradesOptionsFragment) pagerAdapter.getFragmentAt(1);
            if (stocksTabFragment != null && optionsTabFragment != null) {
                int currentItem = viewPager.getCurrentItem();
                // On the stocks page an options security is copied over only when the stocks page
                // is empty. For example, after choosing a symbol on options and swiping to stocks,
                // the stocks page gets the same symbol and name, resolved by the presenter, using
                // lastPosition.
                if (currentItem == 0) {
                    if (optionsTabFragment.getSecurity() != null && stocksTabFragment.getSecurity() == null) {
                        SecurityRef ref = new SecurityRef(optionsTabFragment.getSecurity().getSymbol(),
                                optionsTabFragment.getSecurity().getName());
                        stocksTabFragment.onQuoteSearchResult(presenter.resolveSecurity(ref), lastPosition, false);
                    }
                } else if (currentItem == 1
                        && !OptionsTradingLevel.optionsTradingNotAllowed()
                        && stocksTabFragment.getSecurity() != null && optionsTabFragment.getSecurity() == null) {
                    optionsTabFragment.setQuoteInput(stocksTabFragment.getSecurity());
                    optionsTabFragment.onClickStrategy();
                }
            }
        }
    }

    /**
     * In MODIFY_ORDER the header is hidden, the toolbar retitled and swiping blocked. The tab of
     * the other asset class is disabled: an Equity order disables tab 1 and an Option order
     * disables tab 0. Any other trade level restores the toolbar, swiping, both tabs and the
     * banner.
     */
    private void updateModifyMode() {
        ScreenTarget screenTarget = InvestState.getInstance().getTradeLevel();
        AssetClass assetClass = InvestState.getInstance().getTradingLevel();
        if (screenTarget == ScreenTarget.MODIFY_ORDER) {
            binding.tradeHeader.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((InvestHomeView) getActivity()).getToolbar().setTitle(getString(R.string.btn_modify_order));
            }
            if (viewPager != null) {
                viewPager.setUserInputEnabled(false);
            }
            if (assetClass == AssetClass.Equity) {
                disableView(getTabView(1));
            } else if (assetClass == AssetClass.Option) {
                disableView(getTabView(0));
            }
        } else {
            if (getActivity() != null) {
                ((InvestHomeView) getActivity()).resetToolbar();
            }
            if (viewPager != null) {
                viewPager.setUserInputEnabled(true);
            }
            enableView(getTabView(0));
            enableView(getTabView(1));
            // replace keeps a single banner fragment in the container however often this branch
            // runs.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.trade_commission_banner_container, TradesCardFragment.Companion.newInstance())
                    .commit();
        }
    }

    private void disableView(View view) {
        if (view != null) {
            view.setEnabled(false);
        }
    }

    private void enableView(View view) {
        if (view != null) {
            view.setEnabled(true);
        }
    }

    private EnhancedSearchFragment findEnhancedSearchFragment() {
        return (EnhancedSearchFragment) getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_ENHANCED_SEARCH");
    }

    /**
     * Returns the parent of the custom tab view, so enabling or disabling affects the whole tab;
     * null when the layout, tab or custom view is missing.
     */
    private View getTabView(int position) {
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tab.getCustomView() != null) {
                return (View) tab.getCustomView().getParent();
            }
        }
        return null;
    }

    /**
     * Every binding use here is null-checked, so this can run from onHiddenChanged after the view
     * is gone.
     */
    private void hideEnhancedSearch() {
        setHeaderEnabled(true);
        searchActive = false;
        EnhancedSearchFragment enhancedSearchFragment = findEnhancedSearchFragment();
        if (enhancedSearchFragment != null) {
            // The search fragment restores its action bar before resetToolbar runs below.
            enhancedSearchFragment.restoreActionBar();
        }
        if (binding != null) {
            binding.stockSearchContainer.setVisibility(View.GONE);
        }
        // Chooses between trade content and the not-enabled view; the header is then made visible
        // in both cases.
        updateSearchVisibility();
        if (binding != null) {
            binding.tradeHeader.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            ((InvestHomeView) getActivity()).resetToolbar();
        }
    }

    private void updateSearchVisibility() {
        // An empty account always wins over trade content.
        if (presenter != null && presenter.isEmptyAccount()) {
            showAccountNotEnabled();
        } else {
            if (binding != null) {
                binding.tradeContent.setVisibility(View.VISIBLE);
            }
            if (binding != null) {
                binding.accountNotEnabledView.setVisibility(View.GONE);
            }
        }
    }

    private Boolean hasMultipleAccounts() {
        // Returns true only for a non-null account list with at least two entries; with one
        // account, nothing is saved on pause.
        return InvestState.getInstance().getOptionsData().getAccounts() != null
                && InvestState.getInstance().getOptionsData().getAccounts().size() > 1;
    }

    private boolean isPageSwipeAllowed() {
        // False only on the options page when options trading is not allowed, which blocks
        // deferred or immediate search in onHiddenChanged.
        return viewPager.getCurrentItem() != 1 || !OptionsTradingLevel.optionsTradingNotAllowed();
    }

    public void stopRefreshing(){
        // Stops the pull-to-refresh spinner; a no-op once the view is destroyed.
        if(binding != null){
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showAccountDetails(int position, InvestmentAccountInfo account) {
        // The visible section is re-chosen first, since the newly selected account may be empty.
        updateSearchVisibility();
        // Children reload only for an account with trading enabled; balances and the
        // change-account event are always refreshed and tracked.
        if (account.isTradingEnabled()) {
            refreshChildFragments();
        }
        refreshBalances();
        trackChangeAccount();
    }

    public void refreshAndTrack(){
        // Reloads the quote and then records the refresh under the current tab name.
        refreshTradeData();
        trackRefresh();
    }

    @Override
    public void setMarginEnabled(Boolean isMarginEnabled) {
        if (binding != null) {
            // The Boolean is unboxed by the ternary, so the presenter must pass a non-null value.
            binding.holdingsAccountInfo.maintenanceText.setVisibility(isMarginEnabled ? View.VISIBLE : View.GONE);
            binding.holdingsAccountInfo.marginEnabledView.setVisibility(isMarginEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSettledFunds(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.settledFundsText.setText(value);
        }
    }

    public void showTradeFromAction() {
        // Search is closed first so the trade pages are visible when the order is replayed.
        hideEnhancedSearch();
        // The order goes to the page matching the InvestState asset class. Switching pages can
        // trigger onPageSelected. If the target child fragment does not exist yet, or there are no
        // options settings, no order is applied.
        if (InvestState.getInstance().getTradingLevel() == AssetClass.Option) {
                selectOptionsTab();
                TradesOptionsFragment optionsTabFragment = (TradesOptionsFragment) pagerAdapter.getFragmentAt(1);
                if (optionsTabFragment != null && InvestState.getInstance().getOptionsSettings() != null) {
                    optionsTabFragment.onTradeTabAction(InvestState.getInstance().getOptionsSettings().getOrder());
                }
        } else {
                selectStocksTab();
                TradesStocksFragment stocksTabFragment = (TradesStocksFragment) pagerAdapter.getFragmentAt(0);
                if (stocksTabFragment != null && InvestState.getInstance().getOptionsSettings() != null) {
                    stocksTabFragment.applyPendingOrder(InvestState.getInstance().getOptionsSettings().getOrder());
                }
        }
    }

    /**
     * The first quote, when it belongs to the selected account, is its balances: kept as the
     * account's balance info and shown by the presenter. The event is expected to hold at least one
     * quote. The header layout is reset either way.
     */
    @Override
    public void showResult(Event2 event) {
        InvestmentAccountInfo account = InvestState.getInstance().getOptionsData().getSelectedAccount();
        // Balances are stored only when the first quote's account number matches the selected
        // account; for example, a quote for another account leaves the account's stored balance
        // info unchanged.
        if (account != null && event.quotes.get(0) != null && event.quotes.get(0).accountNumber.equals(account.getAccountNumber())) {
            HoldingSnapshot balances = event.quotes.get(0);
            account.setBalanceInfo(balances);
            presenter.updateAccountInfo(balances);
        }
        if (binding != null) {
            // Settled funds are shown, while pending cash and the equity, cash and day-trader
            // labels are hidden; making contentView visible undoes the hiding done in initView.
            binding.holdingsAccountInfo.settledFundsHeader.setVisibility(View.VISIBLE);
            binding.holdingsAccountInfo.settledFundsText.setVisibility(View.VISIBLE);
            binding.holdingsAccountInfo.pendingCashView.setVisibility(View.GONE);
            binding.holdingsAccountInfo.equityLabel.setVisibility(View.GONE);
            binding.holdingsAccountInfo.cashLabel.setVisibility(View.GONE);
            binding.holdingsAccountInfo.dayTraderLabel.setVisibility(View.GONE);
            binding.holdingsAccountInfo.errorView.setVisibility(View.GONE);
            binding.holdingsAccountInfo.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMarginAccount(Boolean isMarginAccount) {
        if (binding != null) {
            binding.holdingsAccountInfo.availableCashText.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);
            binding.holdingsAccountInfo.marginAccountLabel.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);
        }
    }

    private void updateNavigationState() {
        // Navigation is hidden on the options page when options trading is not allowed, or on the
        // stocks page when the account is empty. presenter is used unchecked, which is why
        // onCreateView creates it before calling this.
        boolean navVisible = !((viewPager != null && viewPager.getCurrentItem() == 1 && OptionsTradingLevel.optionsTradingNotAllowed()) ||
                (viewPager != null && viewPager.getCurrentItem() == 0 && presenter.isEmptyAccount()));
        if (getActivity() != null) {
            ((InvestHomeView) getActivity()).setMenuOptions(true, navVisible, this);
        }
    }

    public void selectOptionsTab() {
        // Needs viewPager; selecting a different page fires onPageSelected, which updates tabIndex
        // and productType.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void showLoading() {
        // Adds the fragment's own progress bar to whatever the base class shows.
        super.showLoading();
        if (binding != null) {
            binding.progressbar.show();
        }
    }

    public void selectStocksTab() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showRetryDialog(String title, String message) {
        // Stops the swipe spinner before the base class shows the retry dialog.
        showLoading();
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        super.showRetryDialog(title, message);
    }

    @Override
    public void setMaintenance(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.maintenanceText.setText(value);
        }
    }

    @Override
    public void resetPanel() {
        if (binding != null) {
            // Only stops the swipe spinner; the header values are left as they are.
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMessage(String title, String message) {
        // Same spinner stop as showRetryDialog, followed by an error dialog.
        showLoading();
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        showErrorDialog(title, message);
    }

    public void setProgressLabel(boolean visible, String label) {
        if (mProgressBar != null) {
            // A visible label is set and followed by hideLoading; passing false only calls
            // showLoading and leaves the label as it was.
            if (visible) {
                mProgressBar.setLabel(label);
                hideLoading();
            } else {
                showLoading();
            }
        }
    }

    @Override
    public void handleError(ServiceError error) {
        showLoading();
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        // The error is handed to the base class's showData after the spinner stops.
        showData(error);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (binding != null) {
            binding.progressbar.hide();
        }
    }

    @Override
    public void setBuyingPower(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.buyingPowerText.setText(value);
        }
    }

    @Override
    public void setPatternDayTrader(Boolean isPatternDayTrader) {
        if (binding != null) {
            // The day-trading buying power text and the pattern day trader view appear and
            // disappear together.
            binding.holdingsAccountInfo.dayTradingBuyingPowerText.setVisibility(isPatternDayTrader ? View.VISIBLE : View.GONE);
            binding.holdingsAccountInfo.patternDayTraderView.setVisibility(isPatternDayTrader ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPriceLoadError() {
    }

    @Override
    public void clearWarnings() {
    }

    @Override
    public void showBuyingPowerWarning(double pendingCash, double buyingPower,
                                       int funding) {
    }

    @Override
    public void showOrderError(int resId) {
    }

    @Override
    public void showOrderPreview(OrderResponse response) {
    }

    @Override
    public void showOrderWarning(OrderResponse response) {
    }

    @Override
    public void openOrderTicket(SecurityRef ref, int tabPosition, boolean fromSearch, InstrumentType instrumentType) {
        // Runs before the page switch below, so it reflects the previous page; onPageSelected
        // recomputes it if the page changes.
        updateNavigationState();
        // TRADE_TILE leaves modify mode, so updateModifyMode re-enables swiping and both tabs
        // before a page is chosen.
        InvestState.getInstance().setTradeLevel(ScreenTarget.TRADE_TILE);
        updateModifyMode();
        binding.swipeRefreshLayout.setRefreshing(false);
        // A CS security goes to the stocks page. If that child fragment is missing, the method
        // returns early, leaving search open and lastPosition unchanged.
        if (instrumentType == InstrumentType.CS) {
            TradesStocksFragment stocksTabFragment = (TradesStocksFragment) pagerAdapter.getFragmentAt(0);
            if (stocksTabFragment == null) {
                return;
            }
            stocksTabFragment.onQuoteSearchResult(ref, tabPosition, fromSearch);
            selectStocksTab();
        } else if (instrumentType == InstrumentType.OP) {
            // An OP security is turned into a Quote2 carrying only its name and symbol. The
            // options page is selected even when its child fragment is missing. Other instrument
            // types switch no page but still close search.
            Quote2 input = new Quote2();
            input.setName(ref.getName());
            input.setSymbol(ref.getSymbol());
            TradesOptionsFragment optionsTabFragment = (TradesOptionsFragment) pagerAdapter.getFragmentAt(1);
            if (optionsTabFragment != null) {
                optionsTabFragment.setQuoteInput(input);
                optionsTabFragment.onClickStrategy();
            }
            selectOptionsTab();
        }
        hideEnhancedSearch();
        // Remembered for syncTabSelection, which replays the same position when copying a security
        // onto the stocks page.
        lastPosition = tabPosition;
    }

    @Override
    public void showQuote(GalreTroResponse response) {

    }

    @Override
    public void setDayTradingBuyingPower(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.dayTradingBuyingPowerText.setText(value);
        }
    }

    @Override
    public void setAccountNumber(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.accountNumberText.setText(value);
        }
    }

    @Override
    public void refresh() {
        // Opens search only once. invalidateOptionsMenu re-runs onPrepareOptionsMenu, which hides
        // the search action at trade level None.
        if(!searchActive){
            showEnhancedSearch();
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onRefresh() {
        // While search is open, a swipe rebuilds the search view instead of reloading trade data.
        if(searchActive){
            EnhancedSearchFragment enhancedSearchFragment = findEnhancedSearchFragment();
            if (enhancedSearchFragment != null) {
                enhancedSearchFragment.setupSearchView();
            }
        } else {
            refreshAndTrack();
            // On the stocks page the spinner keeps running until stopRefreshing or resetPanel
            // clears it; on the options page it is stopped right after the quote refresh is
            // requested.
            if (viewPager.getCurrentItem() == 0 && pagerAdapter != null) {
                TradesStocksFragment stocksTabFragment = (TradesStocksFragment) pagerAdapter.getFragmentAt(0);
                if (stocksTabFragment != null) {
                    stocksTabFragment.refreshQuote();
                    stocksTabFragment.requestRefresh();
                }
            } else if (viewPager.getCurrentItem() == 1 && pagerAdapter != null) {
                TradesOptionsFragment optionsTabFragment = (TradesOptionsFragment) pagerAdapter.getFragmentAt(1);
                if (optionsTabFragment != null) {
                    optionsTabFragment.requestQuoteRefresh();
                }
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            showLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Clearing first keeps repeated calls from stacking menu items; nothing is inflated
            // while the activity is finishing.
            menu.clear();
            inflater.inflate(R.menu.menu_invest_trade, menu);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityTabTradesBinding.inflate(inflater, container, false);

        viewPager = binding.getRoot().findViewById(R.id.viewpager_trades);
        pagerAdapter = new TradesPagerAdapter(this, getContext());
        // The adapter must be set before the mediator is attached, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
        viewPager.setAdapter(pagerAdapter);

        tabLayout = binding.getRoot().findViewById(R.id.sliding_tabs_trades);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                this::setTabTitle
        );
        tabLayoutMediator.attach();
        // Defaults match the first page, index 0, which is shown before any selection event.
        productType = AccountType2.Stocks;
        tabIndex = 0;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView() == null || getContext() == null) {
                    return;
                }
                TextView tabContentTextView = tab.getCustomView().findViewById(R.id.tab_text);
                // Derived from the pager's current item rather than the tab's position.
                productType = AccountType2.convertToEnum(viewPager.getCurrentItem());
                hideKeyboard(getView());

                TradesOptionsFragment optionsTabFragment = (TradesOptionsFragment) pagerAdapter.getFragmentAt(1);

                if (optionsTabFragment != null) {
                    // The options page is asked to update its trading visibility on every tab
                    // selection, whichever tab was picked.
                    optionsTabFragment.updateTradingVisibility();
                }

                if (getActivity() != null && ((InvestHomeView) getActivity()).isDrawerOpen()) {
                    // The selected text colour depends on whether the host drawer is open;
                    // onTabUnselected mirrors this with its own pair of colours.
                    tabContentTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_link_dark));
                } else {
                    tabContentTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBrand));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(getContext() == null || tab.getCustomView() == null) {
                    return;
                }
                TextView view = tab.getCustomView().findViewById(R.id.tab_text);
                if (getActivity() != null && ((InvestHomeView) getActivity()).isDrawerOpen()) {
                    view.setTextColor(ContextCompat.getColor((getContext()), R.color.dark_tab_icon));
                } else {
                    view.setTextColor(ContextCompat.getColor((getContext()), R.color.plum_38));
                }
            }
        });

        // With only two pages, a limit of 3 keeps both pages created instead of recreating one on
        // each swipe.
        viewPager.setOffscreenPageLimit(3);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                // A pending search returns early, so this selection does not update tabIndex,
                // productType or navigation. pendingSearch is cleared after use; pendingTradeAction
                // is cleared before showTradeFromAction, which can switch pages and re-enter this
                // callback.
                if (pendingSearch) {
                    showEnhancedSearch();
                    pendingSearch = false;
                    return;
                } else if (pendingTradeAction) {
                    pendingTradeAction = false;
                    showTradeFromAction();
                }
                super.onPageSelected(position);
                productType = AccountType2.convertToEnum(position);
                tabIndex = position;
                // The keyboard is hidden when moving to the options page.
                if (position == 1) {
                    hideKeyboard(getView());
                }
                updateNavigationState();
                // Security copying between pages happens only when options are not approved; the
                // approved path replays the stored order instead.
                if (!InvestState.getInstance().getOptionsApproved()) {
                    syncTabSelection();
                }
                if (getActivity() != null) {
                    // Lets onPrepareOptionsMenu re-check the search action against the new
                    // productType.
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        // Created after the listeners are registered but before updateNavigationState below, which
        // dereferences it.
        presenter = new OrderPreviewPresenter(this);

        binding.holdingsAccountInfo.cashBuyingPowerHelpButton.setOnClickListener(v -> openCashBuyingPowerHelp());

        // initView shows loading and hides balances; updateSearchVisibility then picks trade
        // content or the not-enabled view, and updateNavigationState needs presenter to exist.
        initView();
        updateSearchVisibility();
        updateNavigationState();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Tied to the fragment's lifetime rather than the view's.
            presenter.disposeAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the binding-checked setters do nothing, and code that uses viewPager or
        // tabLayout unchecked must not run.
        binding = null;
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        // Hiding always closes search so it is not left open on return.
        if (hidden) {
            hideEnhancedSearch();
        } else {
            if (getActivity() != null) {
                getActivity().setTitle(getString(InvestTab.TRADES.getTitleResource()));
            }
            refreshBalancesIfAccountSelected();
            if(getContext() != null){
                trackTabAnalytics();
            }
            updateNavigationState();
            updateModifyMode();
            // Decides what to show on return. With an empty account, the not-enabled view is
            // shown. When options are approved, the trade is replayed now or deferred through
            // pendingTradeAction. Otherwise search opens on an empty page, or is deferred through
            // pendingSearch when the page is not created yet. A populated page is left as it is.
            if (presenter != null && presenter.isEmptyAccount()) {
                showAccountNotEnabled();
            } else {
                if (InvestState.getInstance().getOptionsApproved()) {
                    if(isCurrentTabReady()){
                        showTradeFromAction();
                    } else {
                        pendingTradeAction = true;
                    }
                } else if (isCurrentTabEmpty()&&isPageSwipeAllowed()) {
                    showEnhancedSearch();
                } else if (viewPager != null && !isCurrentTabPopulated()&&isPageSwipeAllowed()) {
                    pendingSearch = true;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search_trade) {
            // The search action cancels the trade on the current page and is consumed even when
            // that page's child fragment is missing.
            if (viewPager.getCurrentItem() == 0 && pagerAdapter.getFragmentAt(0) != null) {
                ((TradeFragmentChildBase)pagerAdapter.getFragmentAt(0)).cancelTrade();
            } else if (viewPager.getCurrentItem() == 1 && pagerAdapter.getFragmentAt(1) != null) {
                ((TradeFragmentChildBase)pagerAdapter.getFragmentAt(1)).cancelTrade();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The selected account is not saved while the activity is finishing; the cleanup runs
        // before super.onPause.
        if(getActivity() != null && !getActivity().isFinishing()) {
            onPauseCleanup();
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem action_search = menu.findItem(R.id.action_search_trade);
        // A null trade level leaves the item's visibility unchanged.
        if (action_search != null && InvestState.getInstance().getTradeLevel() != null) {
            switch (InvestState.getInstance().getTradeLevel()) {
                // None means search is open, so the search action is hidden.
                case None:
                    action_search.setVisible(false);
                    break;
                case MODIFY_ORDER:
                    AssetClass modifyTrade = InvestState.getInstance().getTradingLevel();

                    // While modifying an order, search is hidden on the page matching the order's
                    // asset class and shown on the other. For example, modifying an Equity order
                    // with productType Stocks hides it, and on the Options page it is shown.
                    if (modifyTrade == AssetClass.Equity && productType == AccountType2.Stocks
                            || modifyTrade == AssetClass.Option && productType == AccountType2.Options) {
                        action_search.setVisible(false);
                    } else {
                        action_search.setVisible(true);
                    }

                    break;
                default:
                    action_search.setVisible(true);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is shown before balances are requested; modify mode is re-applied because the
        // trade level may have changed while the screen was away.
        showLoading();
        refreshBalancesIfAccountSelected();
        updateModifyMode();
        if (InvestState.getInstance().getOptionsApproved()) {
            // Replays the stored order only when options are approved, the trade status is one of
            // the two trade-tab keys, and the fragment is not hidden.
            if (InvestState.getInstance().getTradeStatus() == ActionKey.ACTION_KEY_TRADE_TAB
                    || InvestState.getInstance().getTradeStatus() == ActionKey.ACTION_KEY_TRADE_TAB_OPTION_FILLQUOTES) {
                if(hidden == false){
                    showTradeFromAction();
                }
            }
        }
    }

    @Override
    public void setEquity(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.equityText.setText(value);
        }
    }

    @Override
    public void setHeaderEnabled(boolean enabled) {
        if (binding != null) {
            if (enabled) {
                binding.swipeRefreshLayout.setEnabled(true);
            } else {
                // Disabling also stops a spinner that is already running, so it cannot stay on
                // while search is open.
                binding.swipeRefreshLayout.setEnabled(false);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void setAvailableCash(String value) {
        if (binding != null) {
            binding.holdingsAccountInfo.availableCashText.setText(value);
        }
    }
}
