/*
 * Adds to the drawer presenter the drawer's item handler and converters from order-entry labels
 * and spinner positions to trading enums. onNavigationItemSelected sends each known menu id to the
 * InvestHomeView, the support call, the managed screen or the menu listeners, then closes the
 * drawer whatever was tapped. Each converter falls back to a default for an unmatched input
 * instead of failing, though a null label throws, as a switch on a String does. The constructor
 * injects resources from the application component before it stores the home view.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuItem;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.managed.ManagedActivity;
import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;

import app.trading.Duration;
import app.trading.OptionStrategy;
import app.trading.OrderPriceType;
import app.trading.PriceType;
import app.invest.quotes.AccountView;
import app.invest.transfer.TransferDirection;
import app.trading.TransactionType;

public class InvestNavigationPresenter extends InvestDrawerPresenter implements NavigationView.OnNavigationItemSelectedListener {
    @Inject
    Resources resources;
    /**
     * The same context the drawer presenter keeps in its private field; it is needed here to start
     * the managed screen.
     */
    private final Context context;
    private final InvestHomeView homeView;

    public InvestNavigationPresenter(InvestHomeView investHomeView, Context context, PortfolioView portfolioView) {
        super(context, portfolioView);
        AllyBankApplication.getComponent().inject(this);
        this.homeView = investHomeView;
        this.context = context;
    }

    /**
     * The position argument is ignored; only the exact, case-sensitive label counts. "Custom" maps
     * to Freeform and "Free Style" to Freestyle, and any other label gives Basic, as "Calls &
     * Puts" does.
     */
    public OptionStrategy toOptionStrategy(int position, String name) {
        switch (name) {
            case "Calls & Puts":
                return OptionStrategy.Basic;
            case "Roll Over":
                return OptionStrategy.Rollout;
            case "Spread":
                return OptionStrategy.Spread;
            case "Covered":
                return OptionStrategy.Covered;
            case "Ratio Spread":
                return OptionStrategy.Ratio;
            case "Synthetic":
                return OptionStrategy.Synthetic;
            case "Diagonal Spread":
                return OptionStrategy.Diagonal;
            case "Calendar Spread":
                return OptionStrategy.Calendar;
            case "Free Style":
                return OptionStrategy.Freestyle;
            case "Iron Butterfly":
                return OptionStrategy.IronButterfly;
            case "Iron Condor":
                return OptionStrategy.IronCondor;
            case "UnKnown":
                return OptionStrategy.UnKnown;
            case "Leg Out":
                return OptionStrategy.Legout;
            case "Straddle":
                return OptionStrategy.Straddle;
            case "Strangle":
                return OptionStrategy.Strangle;
            case "Butterfly":
                return OptionStrategy.Butterfly;
            case "Collar":
                return OptionStrategy.Collar;
            case "Condor":
                return OptionStrategy.Condor;
            case "Custom":
                return OptionStrategy.Freeform;
            default:
                return OptionStrategy.Basic;
        }
    }

    /**
     * Maps the four open and close labels; position is ignored, and any other label gives
     * BuyToOpen.
     */
    public TransactionType toOrderAction(int position, String name) {
        switch (name) {
            case "Sell to Open":
                return TransactionType.SellToOpen;
            case "Buy to Open":
                return TransactionType.BuyToOpen;
            case "Sell to Close":
                return TransactionType.SellToClose;
            case "Buy to Close":
                return TransactionType.BuyToClose;
            default:
                return TransactionType.BuyToOpen;
        }
    }

    /**
     * Maps a label to a Duration; unknown labels give DAY, the same as "Good For Day", and
     * position is not used.
     */
    public Duration toTimeInForce(int position, String name) {
        switch (name) {
            case "Good For Day":
                return Duration.DAY;
            case "Post-Market":
                return Duration.PostMarket;
            case "On Close":
                return Duration.CLOSE;
            case "On Open":
                return Duration.OPEN;
            case "Good Till Cancel":
                return Duration.GTC;
            case "Pre-Market":
                return Duration.PreMarket;
            case "Immediate or Cancel":
                return Duration.IOC;
            case "Fill or Kill":
                return Duration.FOK;
            default:
                return Duration.DAY;
        }
    }

    /**
     * Maps a spinner position to a price type: 0 is Limit, 1 Market, 2 Stop and 3 StopLimit; any
     * other value, negative ones included, gives Limit.
     */
    public OrderPriceType toBasicOrderType(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        return OrderPriceType.Limit;
                    }
                    return OrderPriceType.StopLimit;
                }
                return OrderPriceType.Stop;
            }
            return OrderPriceType.Market;
        }
        return OrderPriceType.Limit;
    }

    /**
     * Maps a position to an action: 0 is Buy, 1 Sell, 2 Short and 3 Cover; any other value gives
     * Buy.
     */
    public TransactionType toPositionAction(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        return TransactionType.Buy;
                    }
                    return TransactionType.Cover;
                }
                return TransactionType.Short;
            }
            return TransactionType.Sell;
        }
        return TransactionType.Buy;
    }

    /**
     * Only "Ask Price" gives AskPrice; every other label, "Bid Price" included, gives BidPrice.
     */
    public PriceType toPriceType(String name) {
        switch (name) {
            case "Ask Price":
                return PriceType.AskPrice;
            case "Bid Price":
                return PriceType.BidPrice;
            default:
                return PriceType.BidPrice;
        }
    }

    /**
     * Handles each known drawer id, then always closes the drawer. Returning false tells
     * NavigationView not to show the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_invest_call_us:
                callSupport();
                break;
            case R.id.menu_invest_history:
                this.homeView.openHistory();
                break;
            case R.id.menu_invest_leave:
                this.homeView.leaveInvest();
                break;
            case R.id.menu_invest_managed:
                ((Activity) this.context).startActivityForResult(new Intent(this.context, ManagedActivity.class), 9868);
                break;
            case R.id.menu_invest_orders:
                this.homeView.openOrders();
                break;
            case R.id.menu_invest_settings:
                this.homeView.openSettings();
                break;
            case R.id.menu_invest_trade_gridview:
                // Index 0 and a null account are placeholders, since for this id the listeners
                // only get refresh.
                notifyMenuListeners(R.id.menu_invest_trade_gridview, 0, null);
                break;
            case R.id.menu_invest_transfers:
                this.homeView.openTransfers();
                break;
            case R.id.menu_invest_watchlists:
                this.homeView.openWatchlists();
                break;
        }
        // 8388611 is Gravity.START
        this.drawerLayout.closeDrawer(8388611);
        return false;
    }

    /**
     * Maps spread order labels; unknown labels give Limit, the same as "Limit".
     */
    public OrderPriceType toSpreadOrderType(String name) {
        switch (name) {
            case "Market":
                return OrderPriceType.Market;
            case "Stop Limit":
                return OrderPriceType.StopLimit;
            case "Even":
                return OrderPriceType.Even;
            case "Stop":
                return OrderPriceType.Stop;
            case "Limit":
                return OrderPriceType.Limit;
            case "Net Credit":
                return OrderPriceType.NetCredit;
            case "Net Debit":
                return OrderPriceType.NetDebit;
            default:
                return OrderPriceType.Limit;
        }
    }

    /**
     * Shows or hides the account and trade drawer entries and registers the view for account menu
     * updates.
     */
    public void updateMenuOptions(boolean showAccount, boolean showTrade, AccountView accountView) {
        setMenuItemsVisible(showAccount, showTrade, accountView);
    }

    /** Lets the user choose the transfer direction; the choice opens the transfer screen. */
    public void openTransfers() {
        showAccountDialog();
    }

    /** Opens the transfer screen for the given direction. */
    public void openTransfer(TransferDirection direction) {
        onDirectionChanged(direction);
    }

    /** Releases the presenter with its screen: drops the menu listeners and pending requests. */
    public void destroy() {
        clearMenuListeners();
        disposeAll();
    }
}
