/*
 * Finds the eighteen views of the trade screen's account header by id and exposes them as public
 * fields for the screen to fill in. They cover the account number, equity, settled funds, buying
 * power, margin and day-trading figures, plus the content and error containers. bind looks every
 * id up in a fixed order and passes the results to the constructor as one array, whose positions
 * the constructor reads back field by field, so the two lists must keep the same order. A missing
 * view stops binding with an exception that names its id.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/** Binds layout/trades_account_info: the trade screen's header with the selected account's balances. */
public final class TradeAccountInfoBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Kept as plain View with no cast, so any view type placed at these ids is accepted.
     */
    public final View contentView;
    public final View errorView;
    public final TextView accountNumberText;
    public final TextView equityLabel;
    public final TextView equityText;
    public final TextView settledFundsHeader;
    public final TextView settledFundsText;
    /**
     * The pending cash, margin and day trader containers are also plain View and accept any view
     * type.
     */
    public final View pendingCashView;
    public final TextView cashLabel;
    public final TextView buyingPowerText;
    public final ImageView cashBuyingPowerHelpButton;
    public final View marginEnabledView;
    public final TextView marginAccountLabel;
    public final TextView availableCashText;
    public final TextView maintenanceText;
    public final View patternDayTraderView;
    public final TextView dayTraderLabel;
    public final TextView dayTradingBuyingPowerText;

    /**
     * views holds the lookups in the order of bind's ids array, so index k here must be the view
     * found for ids[k]; for example, views[10] is the help button and is cast to ImageView.
     * Reordering either list without the other assigns the wrong view to a field, or throws
     * ClassCastException when the type does not match.
     */
    private TradeAccountInfoBinding(FrameLayout rootView, View[] views) {
        this.rootView = rootView;
        this.contentView = views[0];
        this.errorView = views[1];
        this.accountNumberText = (TextView) views[2];
        this.equityLabel = (TextView) views[3];
        this.equityText = (TextView) views[4];
        this.settledFundsHeader = (TextView) views[5];
        this.settledFundsText = (TextView) views[6];
        this.pendingCashView = views[7];
        this.cashLabel = (TextView) views[8];
        this.buyingPowerText = (TextView) views[9];
        this.cashBuyingPowerHelpButton = (ImageView) views[10];
        this.marginEnabledView = views[11];
        this.marginAccountLabel = (TextView) views[12];
        this.availableCashText = (TextView) views[13];
        this.maintenanceText = (TextView) views[14];
        this.patternDayTraderView = views[15];
        this.dayTraderLabel = (TextView) views[16];
        this.dayTradingBuyingPowerText = (TextView) views[17];
    }

    public static TradeAccountInfoBinding bind(View rootView) {
        // The order of this array is the contract with the constructor's indices, so add or move
        // ids only together with the matching constructor line.
        int[] ids = {
                R.id.trade_account_content,
                R.id.trade_account_error,
                R.id.text_trade_account_number,
                R.id.label_trade_equity,
                R.id.text_trade_equity,
                R.id.label_trade_settled_funds,
                R.id.text_trade_settled_funds,
                R.id.view_trade_pending_cash,
                R.id.label_trade_cash,
                R.id.text_trade_buying_power,
                R.id.button_trade_cash_buying_power_help,
                R.id.view_trade_margin_enabled,
                R.id.label_trade_margin_account,
                R.id.text_trade_available_cash,
                R.id.text_trade_maintenance,
                R.id.view_trade_pattern_day_trader,
                R.id.label_trade_day_trader,
                R.id.text_trade_day_trading_buying_power
        };
        // Entries are filled in id order, and the loop throws at the first missing view, so the
        // constructor only ever receives a fully populated array.
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                // getResourceName gives the full name of the failed id, so the message tells which
                // child of the layout is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
            }
        }
        // The cast requires the root to be the layout's FrameLayout.
        return new TradeAccountInfoBinding((FrameLayout) rootView, views);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
