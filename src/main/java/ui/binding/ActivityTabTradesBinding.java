/*
 * Binds the trades tab layout, whose root is a ColoredSwipeRefreshLayout, to typed fields for its
 * progress bar, balance rows, search and banner containers, account header include and not-enabled
 * message. bind looks up each required child under the root in a fixed order and stops at the
 * first missing one with an exception naming its id. Only a complete set of views produces an
 * instance. inflate creates the layout and delegates to bind, so a layout edit that renames or
 * removes any of these ids fails on either path.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ColoredSwipeRefreshLayout;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabTradesBinding implements ViewBinding {
    public final LinearLayout accountBalanceLayout;
    public final TextView accountNotEnabledText;
    public final LinearLayout accountNotEnabledView;
    public final TradeAccountInfoBinding holdingsAccountInfo;
    public final TextView pendingMessageBodyText;
    public final LinearLayout pendingBalanceLayout;
    public final InvestProgressbar progressbar;
    /**
     * Set from the same object as swipeRefreshLayout, so getRoot() and the public
     * swipeRefreshLayout field refer to one view.
     */
    private final ColoredSwipeRefreshLayout rootLayout;
    public final RelativeLayout stockSearchContainer;
    public final ColoredSwipeRefreshLayout swipeRefreshLayout;
    public final RelativeLayout tradeCommissionBannerContainer;
    public final LinearLayout tradeContent;
    public final LinearLayout tradeHeader;

    /**
     * Tabs and pager are required by bind but are not stored; the trade container is kept as
     * tradeContent.
     */
    private ActivityTabTradesBinding(ColoredSwipeRefreshLayout rootLayout, InvestProgressbar progressbar, TextView pendingMessageBodyText, LinearLayout accountBalanceLayout, LinearLayout pendingBalanceLayout, RelativeLayout stockSearchContainer, TabLayout slidingTabsTrades, ColoredSwipeRefreshLayout swipeRefresh, RelativeLayout tradeCommissionBannerContainer, LinearLayout tradeContainer, TradeAccountInfoBinding holdingsAccountInfo, ViewPager2 viewpagerTrades, LinearLayout tradeHeader, LinearLayout accountNotEnabledView, TextView accountNotEnabledText) {
        this.rootLayout = rootLayout;
        this.progressbar = progressbar;
        this.pendingMessageBodyText = pendingMessageBodyText;
        this.accountBalanceLayout = accountBalanceLayout;
        this.pendingBalanceLayout = pendingBalanceLayout;
        this.stockSearchContainer = stockSearchContainer;
        this.swipeRefreshLayout = swipeRefresh;
        this.tradeCommissionBannerContainer = tradeCommissionBannerContainer;
        this.holdingsAccountInfo = holdingsAccountInfo;
        this.tradeContent = tradeContainer;
        this.tradeHeader = tradeHeader;
        this.accountNotEnabledView = accountNotEnabledView;
        this.accountNotEnabledText = accountNotEnabledText;
    }

    /**
     * Each lookup first stores its id in i and then proceeds only if the view was found. After the
     * last success, i still names the lookup that failed, and the exception reports that id.
     */
    public static ActivityTabTradesBinding bind(View view) {
        int i = R.id.invest_progressbar;
        InvestProgressbar investProgressbar = (InvestProgressbar) ViewBindings.findChildViewById(view, R.id.invest_progressbar);
        if (investProgressbar != null) {
            i = R.id.label_trades_pending_message_body;
            TextView labelTradesPendingMessageBody = (TextView) ViewBindings.findChildViewById(view, R.id.label_trades_pending_message_body);
            if (labelTradesPendingMessageBody != null) {
                i = R.id.layout_trades_account_balance;
                LinearLayout layoutTradesAccountBalance = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_trades_account_balance);
                if (layoutTradesAccountBalance != null) {
                    i = R.id.layout_trades_pending_balance;
                    LinearLayout layoutTradesPendingBalance = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_trades_pending_balance);
                    if (layoutTradesPendingBalance != null) {
                        i = R.id.rellayout_stock_search_enhanced_container;
                        RelativeLayout rellayoutStockSearchEnhancedContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rellayout_stock_search_enhanced_container);
                        if (rellayoutStockSearchEnhancedContainer != null) {
                            i = R.id.sliding_tabs_trades;
                            TabLayout slidingTabsTrades = (TabLayout) ViewBindings.findChildViewById(view, R.id.sliding_tabs_trades);
                            if (slidingTabsTrades != null) {
                                // The root itself is cast here, mid-chain. If the layout's top
                                // view is not a ColoredSwipeRefreshLayout, a ClassCastException is
                                // thrown instead of the missing-view exception.
                                ColoredSwipeRefreshLayout coloredSwipeRefreshLayout = (ColoredSwipeRefreshLayout) view;
                                i = R.id.trade_commission_banner_container;
                                RelativeLayout tradeCommissionBannerContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.trade_commission_banner_container);
                                if (tradeCommissionBannerContainer != null) {
                                    i = R.id.trade_container;
                                    LinearLayout tradeContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.trade_container);
                                    if (tradeContainer != null) {
                                        // The account header include is bound through
                                        // TradeAccountInfoBinding, which can throw for its own missing
                                        // children before the pager is checked.
                                        i = R.id.trades_invest_holdings_account_info_include;
                                        View tradesInvestHoldingsAccountInfoInclude = ViewBindings.findChildViewById(view, R.id.trades_invest_holdings_account_info_include);
                                        if (tradesInvestHoldingsAccountInfoInclude != null) {
                                            TradeAccountInfoBinding accountInfoBindingBind = TradeAccountInfoBinding.bind(tradesInvestHoldingsAccountInfoInclude);
                                            i = R.id.viewpager_trades;
                                            ViewPager2 viewpagerTrades = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewpager_trades);
                                            // The last four lookups run as separate ifs, each only
                                            // if the previous view was found. For example, if
                                            // viewpager_trades is missing, tradeHeader is never
                                            // looked up and stays null. The next two checks are
                                            // skipped, accountNotEnabledText stays null, and i is
                                            // still viewpager_trades when the exception is thrown.
                                            LinearLayout tradeHeader = null, accountNotEnabledView = null;
                                            TextView accountNotEnabledText = null;
                                            if (viewpagerTrades != null) {
                                                i = R.id.trade_header;
                                                tradeHeader = (LinearLayout) ViewBindings.findChildViewById(view, R.id.trade_header);
                                            }
                                            if (tradeHeader != null) {
                                                i = R.id.account_not_enabled_view;
                                                accountNotEnabledView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.account_not_enabled_view);
                                            }
                                            if (accountNotEnabledView != null) {
                                                i = R.id.text_account_not_enabled;
                                                accountNotEnabledText = (TextView) ViewBindings.findChildViewById(view, R.id.text_account_not_enabled);
                                            }
                                            if (accountNotEnabledText != null) {
                                                // coloredSwipeRefreshLayout is passed twice, as the
                                                // root and as the swipe-refresh view.
                                                return new ActivityTabTradesBinding(coloredSwipeRefreshLayout, investProgressbar, labelTradesPendingMessageBody, layoutTradesAccountBalance, layoutTradesPendingBalance, rellayoutStockSearchEnhancedContainer, slidingTabsTrades, coloredSwipeRefreshLayout, tradeCommissionBannerContainer, tradeContainer, accountInfoBindingBind, viewpagerTrades, tradeHeader, accountNotEnabledView, accountNotEnabledText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any required lookup returned null. getResourceName turns the numeric id
        // held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTabTradesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind always receives the layout's own root, whether or not it is
        // then added to parent.
        View root = inflater.inflate(R.layout.activity_tab_trades, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ColoredSwipeRefreshLayout getRoot() {
        return this.rootLayout;
    }
}
