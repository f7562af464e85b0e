/*
 * Shared base for trade-ticket fragments. It binds the common price buttons, the order-type and
 * transaction-type fields, the preview and cancel buttons and the OTC/extended-hours header, and
 * leaves quote data, order types, transaction types and reloading to subclasses through abstract
 * methods. updateQuotePrices pulls bid and ask from the subclass and stores the ordered bid, ask
 * and mid; those stored values fill the limit field when a price button is tapped. List pickers
 * are requested by packing labels under LIST_VALUES and LIST_TITLE and handing the bundle to
 * listNavigator. Results for request 16 either reset the ticket or switch to orders, and a reset
 * means reloadData followed by a refresh of a TradeFragment parent, if there is one.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.google.android.material.textfield.TextInputEditText;

import app.home.InvestHomeView;
import app.invest.common.InvestTab;
import app.galretro.GalreTroResponse;
import app.galretro.MarketSessionState;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.tracking2.AnalyticsTracker;
import app.trading.OrderPriceType;
import app.trading.TransactionType;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class TradeFragmentChildBase extends EvlaRoBaseFragment {

    @BindView(R.id.edit_limit)
    TextInputEditText edit_limit;
    @BindView(R.id.btn_bid)
    Button mBtn_bid;
    @BindView(R.id.btn_mid)
    Button mBtn_mid;
    @BindView(R.id.btn_ask)
    Button mBtn_ask;
    @BindView(R.id.btn_cancel)
    InvestButton btn_cancel;;
    @BindView(R.id.id_order_type_selected_value_textview)
    TextInputEditText mOrderTypeTv;
    @BindView(R.id.btn_preview)
    InvestButton btn_preview;
    @BindView(R.id.view_quote_attribution)
    QuoteAttributionView attributionView;
    @BindView(R.id.trades_otc_header_text)
    TextView mOTCHeaderText;

    /**
     * Read by onClickTradeHeader and updateOtcHeader, where null counts as not OTC; this class
     * never assigns it.
     */
    Quote2 security = null;
    /**
     * Receives the picker requests built in onClickOrderType and onClickTransactionType; it must
     * be set before either click, because it is used without a null check.
     */
    TradesFragmentListener listNavigator;
    /**
     * Supplies the market session; when it or its status is null, the extended-hours branch is
     * skipped and the OTC check decides.
     */
    GalreTroResponse quoteState;
    /**
     * Ordered prices cached by updateQuotePrices; they stay null until it first runs, and the
     * price-button handlers read them.
     */
    private Double bidPrice;
    private Double askPrice;
    private Double midPrice;

    protected abstract Quote2 getSecurity();

    protected abstract List<OrderPriceType> getOrderTypes();

    protected abstract Double getBidPrice();

    protected abstract Double getAskPrice();

    protected abstract List<TransactionType> getTransactionTypes();

    protected abstract void reloadData();

    protected abstract void prepareLimitInput();

    /**
     * Labels keep the order of orderTypes, so a position picked from the list maps back to the
     * same index in that list.
     */
    private ArrayList<String> getOrderTypeLabels(List<OrderPriceType> orderTypes) {
        ArrayList<String> labels = new ArrayList<>();
        for (OrderPriceType orderType : orderTypes) {
            labels.add(orderType.getDescription());
        }
        return labels;
    }

    private ArrayList<String> getTransactionTypeLabels(List<TransactionType> transactionTypes) {
        ArrayList<String> labels = new ArrayList<>();
        for (TransactionType trxType : transactionTypes) {
            labels.add(trxType.getDescription());
        }
        return labels;
    }

    private void resetTradeTicket() {
        reloadData();
        notifyParentRefresh();
    }

    private void logClick(String action) {
        AnalyticsTracker.getInstance().trackAction("Trade", "Clicked "+action);
    }

    protected Double getMidPrice() {
        return midPrice;
    }

    /**
     * Reloads the data and, if the Trades tab is currently shown, refreshes the parent fragment
     */
    void refreshIfOnTradesTab() {
        reloadData();

        // The cast assumes the host activity implements InvestHomeView. The data reload always
        // happens, but the parent is refreshed only when that activity reports the Trades tab as
        // current.
        if (getActivity() != null && ((InvestHomeView)getActivity()).getCurrentTab() == InvestTab.TRADES.getId())
            notifyParentRefresh();
    }

    /** The account picked in the parent's header changed: the ticket starts over for it. */
    void onAccountChanged() {
        reloadData();
    }

    /**
     * Cancel trade and reload trades
     */
    void cancelTrade() {
        reloadData();
        notifyParentRefresh();
    }

    private void notifyParentRefresh() {
        // A parent that is absent or is not a TradeFragment is left alone, so only the child's
        // data is reloaded.
        Fragment parent = getParentFragment();
        if (parent instanceof TradeFragment) {
            ((TradeFragment)parent).refresh();
        }
    }

    // ================================= //
    // ======== QUOTE HELPERS ========== //
    // ================================= //
    void updateQuotePrices() {
        // Update the bid/ask/mid button labels
        bidPrice = Math.min(getBidPrice(), getAskPrice());
        askPrice = Math.max(getBidPrice(), getAskPrice());
        // Because of the min and max above, swapped inputs still come out ordered: a bid of 10.10
        // and an ask of 10.00 become bidPrice 10.00 and askPrice 10.10, which gives a mid of
        // 10.05. Both getters are unboxed, so neither may return null.
        midPrice = NumberFormatter.roundTo((askPrice + bidPrice) / 2, 2);
        mBtn_bid.setText(CurrencyFormatter.formatPlainTwo(bidPrice));
        mBtn_mid.setText(CurrencyFormatter.formatPlainTwo(midPrice));
        mBtn_ask.setText(CurrencyFormatter.formatPlainTwo(askPrice));

        // The buttons are enabled here, only after their labels carry the current prices.
        mBtn_bid.setEnabled(true);
        mBtn_mid.setEnabled(true);
        mBtn_ask.setEnabled(true);
    }

    // ================================= //
    // ======= LIFECYCLE METHODS =======  //
    // ================================= //
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 16 with RESULT_OK and a non-null extras bundle is handled; the
        // TAB_TO_LOAD extra picks the branch.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            InvestTab selectedTab = InvestTab.Companion.fromId((data.getExtras().getInt("TAB_TO_LOAD")));
            switch (selectedTab) {
                case TRADES:
                    resetTradeTicket();
                    break;

                case ORDERS:
                    // getBoolean gives false when the extra is missing, so the ticket is kept
                    // unless the result asks to clear it; the Orders view is opened either way.
                    boolean clearTradeTicket = data.getExtras().getBoolean("CLEAR_TRADE_TICKET_SCREEN");

                    if (clearTradeTicket)
                        resetTradeTicket();

                    if (getActivity() != null)
                        ((InvestHomeView)getActivity()).openOrders();
                    break;

                default:
                    break;
            }
        }
    }

    // ================================= //
    // ========= USER CLICKS =========== //
    // ================================= //
    @OnClick
    public void onClickAsk() {
        // prepareLimitInput runs before the text is written so the subclass can ready the limit
        // field. The price comes from the cached askPrice, so updateQuotePrices must have run
        // first.
        prepareLimitInput();
        edit_limit.setText(DateUtils2.formatPrice(askPrice));
        logClick("Ask");
    }

    @OnClick
    public void onClickBid() {
        prepareLimitInput();
        edit_limit.setText(DateUtils2.formatPrice(bidPrice));
        logClick("Bid");
    }

    @OnClick
    public void onClickCancel() {
        reloadData();
        notifyParentRefresh();
    }

    @OnClick
    public void onClickMid() {
        prepareLimitInput();
        edit_limit.setText(DateUtils2.formatPrice(midPrice));
        logClick("Mid");
    }

    @OnClick
    public void onClickOrderType() {
        List<OrderPriceType> orderTypes = getOrderTypes();

        ArrayList<String> values = getOrderTypeLabels(orderTypes);
        Bundle data = new Bundle();
        data.putStringArrayList("LIST_VALUES", values);
        data.putString("LIST_TITLE", getString(R.string.select_order_type));
        // The bundle uses the same LIST_VALUES and LIST_TITLE keys that
        // TradeStockValuesSelectorActivity reads to fill its list and title.
        listNavigator.onFragmentDestroyed(this, data);
    }

    @OnClick
    public void onClickTradeHeader() {
        // Extended hours is checked first, so a pre-market or after-market session shows that
        // alert even for an OTC security. When neither condition holds, the tap does nothing.
        if (quoteState != null && quoteState.getStatus() != null &&
                (quoteState.getStatus().getCurrent() == MarketSessionState.PREMARKET || quoteState.getStatus().getCurrent() == MarketSessionState.AFTERMARKET)) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade", "Extended Market Hours");
            showErrorDialog(getString(R.string.trades_exthrs_alert_title), getString(R.string.trades_exthrs_alert_content));
        } else if (security != null && security.isOtc()) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade", "OTC or pink sheet security");
            showErrorDialog(getString(R.string.trades_otc_alert_title), getString(R.string.trades_otc_alert_content));
        }
    }

    @OnClick
    public void onClickTransactionType() {
        // Labels follow the order of getTransactionTypes, so the picked index maps back to that
        // list.
        ArrayList<String> values = getTransactionTypeLabels(getTransactionTypes());
        Bundle data = new Bundle();
        data.putStringArrayList("LIST_VALUES", values);
        data.putString("LIST_TITLE", getString(R.string.select_transaction));
        listNavigator.onFragmentCreated(this, data);
    }

    // ================================= //
    // ======== MANIPULATE VIEW ======== //
    // ================================= //
    void showPreviewButtons(){
        btn_preview.setText(getString(R.string.btn_previeworder));
        btn_cancel.setVisibility(View.VISIBLE);
        btn_preview.setVisibility(View.VISIBLE);
    }

    /**
     * Toggle OTC/Extended Hours labels, based on security attribute / market state
     */
    void updateOtcHeader(){
        // Update the AH/OTC label above Trades, based on security attribute / market state
        if (quoteState != null && quoteState.getStatus() != null &&
                (quoteState.getStatus().getCurrent() == MarketSessionState.PREMARKET || quoteState.getStatus().getCurrent() == MarketSessionState.AFTERMARKET)) {
            String allText = getString(R.string.trades_exthrs_info);
            String link = getString(R.string.trades_exthrs_info_highlight);
            Spannable spannable = new SpannableString(allText);
            // The highlight string must occur inside the full string, because indexOf returns -1
            // otherwise and setSpan would throw. Only that substring gets the theme's link color.
            spannable.setSpan(new ForegroundColorSpan(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorLink)), allText.indexOf(link), allText.indexOf(link) + link.length(), 0);
            mOTCHeaderText.setText(spannable, TextView.BufferType.SPANNABLE);
            mOTCHeaderText.setVisibility(View.VISIBLE);
        } else {
            String allText = getString(R.string.trades_otc_info);
            String link = getString(R.string.trades_otc_info_highlight);
            Spannable spannable = new SpannableString(allText);
            spannable.setSpan(new ForegroundColorSpan(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorLink)), allText.indexOf(link), allText.indexOf(link) + link.length(), 0);
            mOTCHeaderText.setText(spannable, TextView.BufferType.SPANNABLE);
            // Outside extended hours the OTC text is always prepared, but the header is shown only
            // when the security is known and is OTC.
            mOTCHeaderText.setVisibility(security != null && security.isOtc() ? View.VISIBLE : View.GONE);
        }
    }

}
