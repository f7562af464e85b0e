/*
 * Drives the stock order ticket screen. It binds the entry form, keeps order type, side, duration
 * and all-or-none state in fields, and keeps the form's visibility, enabled state and estimated
 * total in step with them. Quotes arrive through onItemAdded and showQuote after fetchQuotes or
 * subscribeQuote calls. A pending order held in InvestState is replayed into the form once its
 * quote lands. On preview the inputs are validated, buying power is checked through the presenter,
 * and an EquityOrder is built into a request whose response opens the preview screen or an
 * insufficient-funds flow.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.home.InvestHomeView;
import app.home.OrderPreviewPresenter;
import app.home.OrderPreviewView;

import analytics.AnalyticsEvent;
import app.util3.NumberFormatter;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.account.support.Logger;
import app.galretro.GalreTroResponse;
import app.galretro.MarketSessionState;
import app.quotedetail.OptionChain;
import accounting.EntryType;
import orderpreview.OrderResponse;
import app.orders.BaseOrder;
import app.orders.EquityOrder;
import data.market.QuotesDataController;
import quote.Event2;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;
import app.quotedetail.SecurityRef;
import tracker.EquityQuoteTracker;
import network.PositionRequest;
import app.bank.data.ServiceError;
import app.support.DateUtils2;
import app.support.NumericInputFilters;
import app.support.OrderRequestBuilder;
import app.tracking2.AnalyticsTracker;
import app.trading.Duration;
import app.trading.OrderPriceType;
import app.trading.SecurityType;
import app.trading.TransactionType;
import app.callback3.WatchlistListener;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;
import com.dralevan.MobileBanking.evlaRo.trade.view.InsufficientFundsActivity;
import com.dralevan.MobileBanking.evlaRo.trade.view.TradeCalculatorActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ScrollViewCustom;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the listener for quote results through onItemAdded and as the view the
 * OrderPreviewPresenter reports to; the many empty overrides accept those callbacks and ignore
 * them here.
 */
public class TradesStocksFragment extends TradeFragmentChildBase implements WatchlistListener, OrderPreviewView {
    @BindView(R.id.stock_tab_root_layout)
    RelativeLayout mRootlayout;
    @BindView(R.id.text_ticket_ask)
    TextView mTextBid, mTextAsk;

    //edit fields
    @BindView(R.id.edit_eq_qty)
    TextInputEditText edit_eq_qty;

    @BindView(R.id.edit_eq_stop)
    TextInputEditText edit_eq_stop;

    @BindView(R.id.layout_eq_stop)
    TextInputLayout layout_eq_stop;

    @BindView(R.id.layout_eq_limit)
    TextInputLayout layout_eq_limit;

    @BindView(R.id.llayout_ask)
    LinearLayout mllayoutBid, mllayoutAsk;

    @BindView(R.id.scrollview_custom)
    ScrollViewCustom mScrollViewCustom;

    @BindView(R.id.id_duration_selected_value_textview)
    TextInputEditText durationTv;

    @BindView(R.id.text_order_estTotal)
    TextView estTotalValueTv;

    @BindView(R.id.text_label_esttotal)
    TextView estTotalTv;

    @BindView(R.id.text_label_estdesc)
    TextView estTotalExcludesTv;

    @BindView(R.id.id_duration_selected_value_image)
    ImageView durationIv;

    @BindView(R.id.id_transaction_selected_value_image)
    ImageView transactionIv;

    @BindView(R.id.id_order_selected_value_image)
    ImageView orderIv;

    @BindView(R.id.id_transaction_selected_value_textview)
    TextInputEditText transactionTypeTextView;

    @BindView(R.id.ck_eq_allornone)
    SwitchCompat switchAllOrNone;

    @BindView(R.id.all_or_none_tv)
    TextView allOrNoneTv;

    @BindView(R.id.trade_form)
    LinearLayout tradeForm;

    private View rootView;
    private Duration duration;
    private OrderPriceType orderType;
    private Unbinder unbinder3;
    /**
     * Rebuilt from scratch by buildOrderRequest before each estimate request, and later handed to
     * the preview screen, so it reflects the form as it stood at submit time.
     */
    private EquityOrder orderTicket;
    private EquityQuoteTracker quoteController;
    private TransactionType transactionType;
    /**
     * Holds an order replayed from InvestState until its quote arrives. For an all-or-none order
     * it stays set after the restore, which keeps the duration locked and carries the order number
     * into the next ticket.
     */
    private EquityOrder pendingOrder;
    private Button btnCalculateQuantity;
    private String symbol;
    private TradeFragment parentListener;
    /**
     * Raised by requestRefresh and refreshQuote and cleared by the next showQuote or non-null
     * onItemAdded, so that one update refreshes prices without replaying the form.
     */
    private Boolean ignoreQuoteUpdate;
    private boolean visibleToUser;
    /**
     * Only ever set to true here, so the visibility path in setUserVisibleHint loads at most once
     * per instance.
     */
    private boolean dataLoaded;
    /**
     * Gates fillDefaultPrices. It is true for a reset ticket and for orders without an order
     * number, and false while restoring an order with a number, so the stored prices are not
     * overwritten by quote prices.
     */
    private boolean priceAutoFill;
    /**
     * Set by showOrderError and read by showOrderPreview to pass a no-margin flag to the preview
     * screen after an error with code 206.
     */
    private boolean noMarginEnabled;

    private OrderPreviewPresenter presenter;

    /**
     * Starts with no ticket, no pending order and quote updates not suppressed. setRetainInstance
     * keeps this instance, and so these fields, across configuration changes while the view is
     * recreated.
     */
    public TradesStocksFragment() {
        ignoreQuoteUpdate = false;
        setRetainInstance(true);
        orderTicket = null;
        pendingOrder = null;
        noMarginEnabled = false;

    }

    /**
     * The initial load runs here only if the fragment is already resumed and has not loaded yet,
     * because onViewCreated covers the earlier case. Each time the tab becomes visible with a
     * context, the host is asked to refresh orders and a start-of-transaction analytics event is
     * sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (visibleToUser && isResumed() && !dataLoaded) {
            loadInitialQuote();
        }
        if (visibleToUser && getContext() != null) {
            ((InvestHomeView) getActivity()).refreshOrders();
            trackStartTransaction();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.trades_equityticket, container, false);
        unbinder3 = ButterKnife.bind(this, rootView);
        initView();
        // Looked up after initView runs. The scroll listeners set in initView read parentListener
        // only when a touch happens, so they see the value assigned here.
        parentListener = (TradeFragment) getParentFragment();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInitialQuote();
    }

    /**
     * Wires the widgets after binding. It creates the quote display tracker over the root view and
     * sets up the numeric fields, and when no quote is loaded yet it applies default order values
     * and disables the form. OTC quotes are forced to limit orders with order type and side
     * locked. Finally the presenter refreshes and subscribes to quote data; the presenter is
     * created in onCreate, which runs before onCreateView, so it is available here.
     */
    private void initView() {

        this.quoteController = new EquityQuoteTracker(getContext(), rootView);

        btnCalculateQuantity = (Button) rootView.findViewById(R.id.btn_calculate_quantity);
        btnCalculateQuantity.setOnClickListener(view -> openQuantityCalculator(view));

        setupEditFields();

        // With no quote, defaults are set first so that later handlers find a non-null order type,
        // side and duration.
        if (security == null) {
            setDefaultOrderValues();
            setFormEnabled(Boolean.FALSE);
        }

        mRootlayout.setOnTouchListener(touchListener);
        mTextBid.setPaintFlags(mTextBid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTextAsk.setPaintFlags(mTextBid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // While the scroll view is being touched, the parent's header is disabled; it is
        // re-enabled on release.
        mScrollViewCustom.setScrollviewCustomListener(new ScrollViewCustom.OnTouchStateListener() {
            @Override
            public void onTouchDown() {
                parentListener.setHeaderEnabled(false);
            }

            @Override
            public void onTouchUp() {
                parentListener.setHeaderEnabled(true);
            }
        });

        if (security != null && security.isOtc()) {
            prepareLimitInput();
            mOrderTypeTv.setEnabled(false);
            transactionIv.setEnabled(false);
        }

        presenter.refreshQuote();
        presenter.subscribeQuote(null);

    }

    /**
     * Order type and side keep any existing value and default to Market and Buy only when null,
     * while duration is always reset to DAY. The limit and stop rows and the default prices then
     * follow the resulting order type; with Market both rows hide, and if auto-fill is on both
     * price fields are cleared.
     */
    private void setDefaultOrderValues() {
        if (orderType == null) {
            orderType = OrderPriceType.Market;
            mOrderTypeTv.setText(orderType.getDescription());
        }
        if (transactionType == null) {
            transactionType = TransactionType.Buy;
            transactionTypeTextView.setText(transactionType.getDescription());
        }
        duration = Duration.DAY;
        durationTv.setText(duration.getDescription());
        setLimitStopVisibility(orderType);
        fillDefaultPrices(orderType);
    }

    /**
     * Suggests a limit price from the quote. Buying sides (anything except Sell and Short) use the
     * ask and selling sides use the bid. For example, a Buy with ask 0.0 and last 12.5 yields
     * 12.5, formatted by formatSmart.
     */
    private String getEstimatePriceText() {
        double askPrice = security.getEffectiveAsk();
        double bidPrice = security.getEffectiveBid();
        double lastPrice = security.getEffectiveLast();
        double estPrice;

        // fall back to the last price when the relevant side has no quote
        if (transactionType != TransactionType.Sell && transactionType != TransactionType.Short) {
            estPrice = askPrice > 0.0 ? askPrice : lastPrice;
        } else {
            estPrice = bidPrice > 0.0 ? bidPrice : lastPrice;
        }

        return NumberFormatter.formatSmart(estPrice);
    }

    /**
     * Builds a fresh EquityOrder from the form and needs security to be set, since the quote and
     * symbol are read from it. An all-or-none pending order passes on its all-or-none mark and
     * order number. The quantity goes to setAuxPrice, the limit price to setTrailingAmount and the
     * stop price to setTrailingPercent, and setLimitPrice receives the estimated total from
     * calculateEstimatedTotal.
     */
    private void buildOrderRequest() {

        orderTicket = new EquityOrder();
        if (pendingOrder != null && pendingOrder.isAllOrNone()) {
            orderTicket.setAllOrNone(true);
            orderTicket.setOrderNumber(pendingOrder.getOrderNumber());
        }
        orderTicket.setInstrumentType(SecurityType.Equity);
        // An absent selected account leaves the description empty instead of failing.
        orderTicket.setDescription(InvestState.getInstance().getOptionsData().getSelectedAccount() == null ? "" : InvestState.getInstance().getOptionsData().getSelectedAccount().getDescription());
        orderTicket.setQuote(security);
        orderTicket.setSide(transactionType);
        orderTicket.setOrderType(orderType);
        orderTicket.setTimeInForce(duration);

        double quantity = presenter.parseNumber(edit_eq_qty.getText().toString());
        double limitPrice = presenter.parseNumber(edit_limit.getText().toString());
        double stopPrice = presenter.parseNumber(edit_eq_stop.getText().toString());

        orderTicket.setAuxPrice(quantity);
        // StopLimit carries both prices, Stop only the stop and Limit only the limit; Market and
        // any other type fall through with no price set.
        switch (orderType) {
            case StopLimit:
                orderTicket.setTrailingAmount(parseFormattedPrice(limitPrice));
                orderTicket.setTrailingPercent(parseFormattedPrice(stopPrice));
                break;
            case Stop:
                orderTicket.setTrailingPercent(parseFormattedPrice(stopPrice));
                break;
            case Limit:
                orderTicket.setTrailingAmount(parseFormattedPrice(limitPrice));
                break;
        }
        orderTicket.setAllOrNoneFlag(switchAllOrNone.isChecked());
        // The symbol is taken from the quote.
        orderTicket.setSymbol(security.getSymbol());
        orderTicket.setLimitPrice(calculateEstimatedTotal(orderTicket.getSide(), orderTicket.getOrderType()));
    }

    /**
     * Multiplies the parsed quantity by the price that matters for the order type, and returns 0.0
     * while no quote is loaded. Market uses the ask for Buy and Cover and the bid for every other
     * side, Stop uses the stop price, and Limit and StopLimit use the limit price. Example: Market
     * Buy with quantity 10 and ask 15.20 gives 152.0; Stop with quantity 10 and stop 14 gives
     * 140.0.
     */
    private double calculateEstimatedTotal(TransactionType transactionType, OrderPriceType orderType) {
        double total = 0.0;

        if (security != null) {
            double qty = presenter.parseNumber(edit_eq_qty.getText().toString());
            double limit = presenter.parseNumber(edit_limit.getText().toString());
            double stop = presenter.parseNumber(edit_eq_stop.getText().toString());
            switch (orderType) {
                case Market:
                    double price = transactionType == TransactionType.Buy || transactionType == TransactionType.Cover ?
                            security.getEffectiveAsk() :
                            security.getEffectiveBid();
                    total = qty * price;
                    break;
                case Stop:
                    total = qty * stop;
                    break;
                case Limit:
                case StopLimit:
                    total = qty * limit;
                    break;
            }
        }
        return total;
    }

    /**
     * Round-trips a price through formatQuantity and back to a Double, so the stored value keeps
     * only the precision that formatter keeps. Grouping commas are removed first because
     * Double.valueOf rejects them; text such as 1,234.5 becomes 1234.5.
     */
    private Double parseFormattedPrice(Double price) {

        String result = formatQuantity(price);
        result = result.replace(",", "");

        return Double.valueOf(result);
    }

    /**
     * Renders the estimated total as currency followed by a side label from toTransactionType. A
     * zero total, such as one from an empty quantity, takes the NEITHER label instead of a side.
     */
    private String formatEstimatedTotal(TransactionType transactionType, OrderPriceType orderType) {
        double estimatedTotal = calculateEstimatedTotal(transactionType, orderType);
        EntryType mappedTType = estimatedTotal == 0.0 ?
                EntryType.NEITHER :
                toTransactionType(transactionType);

        return String.format("%s %s", formatCurrency(estimatedTotal), getString(mappedTType.getStringId()));
    }

    private ArrayList<String> getDurationDescriptions(ArrayList<Duration> durations) {
        ArrayList<String> descriptions = new ArrayList<>();

        for (Duration duration : durations) {
            descriptions.add(duration.getDescription());
        }

        return descriptions;
    }

    /**
     * Restricts the quantity, limit and stop fields to numeric input and seeds the quantity with
     * the stored default quantity.
     */
    private void setupEditFields() {

        edit_eq_qty.setFilters(new InputFilter[]{NumericInputFilters.NUMERIC_FILTER});
        edit_limit.setFilters(new InputFilter[]{NumericInputFilters.NUMERIC_FILTER});
        edit_eq_stop.setFilters(new InputFilter[]{NumericInputFilters.NUMERIC_FILTER});

        edit_eq_qty.setText(InvestPreferences.getInstance().getDefaultStockQuantity());
        showPreviewButtons();
    }

    private void openQuantityCalculator(View view) {
        // Request code 91 is what onActivityResult matches to copy the calculator result into the
        // quantity field. The calculator receives the quote and whether the current side counts as
        // a buy.
        startActivityForResult(TradeCalculatorActivity.Companion.newIntent(requireContext(), security, TransactionType.isbuy(transactionType)), 91);
        AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade", "Calculate Quantity");
    }

    /**
     * On the keyboard's Done action the field loses focus and the soft keyboard is hidden.
     * Returning false leaves the action unconsumed, so its default handling still runs.
     */
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            v.clearFocus();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    };

    /**
     * Any touch on the root layout hides the keyboard, and when the gesture ends, is cancelled or
     * lands outside, focus moves to the root layout so no field stays focused. Masking with
     * ACTION_MASK drops the pointer-index bits so multi-touch events still match these cases.
     * Returning false lets the touch continue to other handlers.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        hideKeyboard(getView());
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                requestRootFocus();
                view.invalidate();
                break;
        }
        return false;
    }

    private final View.OnTouchListener touchListener = this::handleTouch;

    /**
     * Confirming the warning dialog goes on to the preview with the same response; the dialog and
     * id arguments are not used.
     */
    private void retrySubmitOnConfirm(OrderResponse response, DialogInterface dialog, int id) {
        showOrderPreview(response);
    }

    /**
     * Tapping bid or ask switches the ticket to a Limit order and puts that side's price in the
     * limit field. setOrderType runs first because its refresh can rewrite the limit field through
     * fillDefaultPrices; setting the text afterwards keeps the tapped price.
     */
    private void setLimitFromQuote(boolean isBid) {
        double price = isBid ? security.getEffectiveBid() : security.getEffectiveAsk();
        setOrderType(OrderPriceType.Limit);
        edit_limit.setText(NumberFormatter.formatSmart(price));
    }

    /**
     * Replays a saved order into the form once its quote is loaded. During pre-market or
     * after-market sessions the order type becomes Limit and the duration PreMarket or PostMarket,
     * unless the order is all-or-none or isTalviVel is true, in which case its own type and
     * duration are kept. The estimated total and the all-or-none switch are set last, after the
     * fields they depend on.
     */
    private void restoreOrderForm(EquityOrder order) {
        transactionType = order.getSide();
        // setTransactionType also resets the quantity and refreshes prices, so the order's
        // quantity is written later and takes precedence.
        setTransactionType(transactionType);

        orderType = order.getOrderType();
        if (this.quoteState != null && (quoteState.getStatus().getCurrent() == MarketSessionState.PREMARKET || quoteState.getStatus().getCurrent() == MarketSessionState.AFTERMARKET)) {
            orderType = OrderPriceType.Limit;
        }
        setOrderType(order.isTalviVel() || order.isAllOrNone() ? order.getOrderType() : orderType);

        if (order.isTalviVel() || order.isAllOrNone()) {
            duration = order.getTimeInForce();
        } else {
            if (this.quoteState != null && quoteState.getStatus().getCurrent() == MarketSessionState.PREMARKET) {
                duration = Duration.PreMarket;
            } else if (this.quoteState != null && quoteState.getStatus().getCurrent() == MarketSessionState.AFTERMARKET) {
                duration = Duration.PostMarket;
            } else {
                duration = order.getTimeInForce();
            }
        }

        // setDuration unchecks the all-or-none switch through refreshAllOrNone; the order's flag
        // is put back at the end of this method.
        setDuration(duration);

        // A stored quantity of zero or less falls back to the default stock quantity.
        if (order.getAuxPrice() > 0.0)
            edit_eq_qty.setText(NumberFormatter.formatAuto(order.getAuxPrice()));
        else
            edit_eq_qty.setText(InvestPreferences.getInstance().getDefaultStockQuantity());
        // Without an order number the prices are auto-filled from the quote; with one, the stored
        // prices of the order are shown instead.
        if (order.getOrderNumber() == null || order.getOrderNumber().equals("")) {
            priceAutoFill = true;
            fillDefaultPrices(order.getOrderType());
        } else {
            priceAutoFill = false;
            setLimitStopVisibility(orderType);
            fillFieldsFromOrder(order.getSide(), order.getOrderType(), order);
        }

        estTotalValueTv.setText(formatEstimatedTotal(order.getSide(), order.getOrderType()));
        switchAllOrNone.setChecked(order.getAllOrNoneFlag());
    }

    private void updateDurationOptions(TransactionType transactionType, OrderPriceType orderType) {
        ArrayList<Duration> durations = Duration.getDurationListByPriceType(orderType);
        // Except for an all-or-none pending order, the duration is reset to the first entry
        // allowed for the price type on every call, so a duration chosen earlier is lost when the
        // order type changes.
        // For an all-or-none pending order the duration controls are locked and neither the
        // duration nor the label is rewritten, so the restored duration stays in effect.
        if (pendingOrder != null && pendingOrder.isAllOrNone()) {
            durationTv.setEnabled(false);
            durationIv.setEnabled(false);
        } else {
            // The duration list for the price type must be non-empty, since get(0) would throw
            // IndexOutOfBoundsException on an empty list.
            duration = durations.get(0);
            durationTv.setText(duration.getDescription());
            // Market orders lock the duration choice; other types allow picking from the list.
            durationIv.setEnabled(orderType != OrderPriceType.Market);
            durationTv.setEnabled(orderType != OrderPriceType.Market);
        }
    }

    private void resetQuantity() {
        edit_eq_qty.setText(InvestPreferences.getInstance().getDefaultStockQuantity());
    }

    /**
     * Attaches the Done-key listener to the quantity and limit fields, empties the stop price and
     * unchecks all-or-none; the quantity and limit text are left as they are.
     */
    private void clearInputFields() {
        edit_eq_qty.setOnEditorActionListener(editorActionListener);
        edit_limit.setOnEditorActionListener(editorActionListener);
        edit_eq_stop.setText("");
        switchAllOrNone.setChecked(false);
    }

    /**
     * All-or-none becomes available only for quantities of 101 or more; a quantity of 100 disables
     * it and 101 enables it.
     */
    private void updateAllOrNoneState() {
        double qty = presenter.parseNumber(edit_eq_qty.getText().toString());
        setAllOrNoneEnabled(qty >= 101);
    }

    /**
     * Stop and StopLimit orders always use the quantity rule, Limit orders use it only with DAY,
     * GTC or CLOSE durations, and Market or any other type disables all-or-none.
     */
    private void updateAllOrNoneForType(OrderPriceType orderType, Duration duration) {
        switch (orderType) {
            case Stop:
            case StopLimit:
                updateAllOrNoneState();
                break;
            case Limit:
                switch (duration) {
                    case DAY:
                    case GTC:
                    case CLOSE:
                        updateAllOrNoneState();
                        break;
                    default:
                        setAllOrNoneEnabled(false);
                        break;
                }
                break;
            default:
                setAllOrNoneEnabled(false);
                break;
        }
    }

    private void setAllOrNoneEnabled(boolean enabled) {
        allOrNoneTv.setEnabled(enabled);
        switchAllOrNone.setEnabled(enabled);
    }

    /**
     * Unchecks the switch on every call, so changing the quantity, order type or duration always
     * clears an earlier all-or-none choice. Availability is recomputed only once a quote is
     * loaded; otherwise the enabled state is left as it was.
     */
    private void refreshAllOrNone(OrderPriceType orderType, Duration duration) {
        switchAllOrNone.setChecked(false);
        if (this.security != null) {
            updateAllOrNoneForType(orderType, duration);
        }
    }

    /**
     * Enables or disables the ticket's inputs together. The cancel button stays enabled either
     * way, and the calculator button is hidden rather than disabled when the form is off.
     */
    private void setFormEnabled(Boolean enabled) {

        layout_eq_limit.setEnabled(enabled);
        edit_limit.setEnabled(enabled);
        edit_limit.setFocusableInTouchMode(enabled);
        edit_eq_qty.setEnabled(enabled);
        edit_eq_qty.setFocusableInTouchMode(enabled);
        btnCalculateQuantity.setVisibility(enabled ? View.VISIBLE : View.GONE);
        layout_eq_stop.setEnabled(enabled);
        edit_eq_stop.setEnabled(enabled);
        edit_eq_stop.setFocusableInTouchMode(enabled);
        mOrderTypeTv.setEnabled(enabled);
        transactionTypeTextView.setEnabled(enabled);
        btn_preview.setEnabled(enabled);
        btn_cancel.setEnabled(true);
        estTotalExcludesTv.setEnabled(enabled);
        estTotalTv.setEnabled(enabled);
        estTotalValueTv.setEnabled(enabled);
        estTotalExcludesTv.setEnabled(enabled);
        transactionIv.setEnabled(enabled);
        orderIv.setEnabled(enabled);
        durationIv.setEnabled(enabled);
    }

    /**
     * Market hides both price rows, Limit shows only the limit row, StopLimit shows both, and Stop
     * or any other type shows only the stop row.
     */
    private void setLimitStopVisibility(OrderPriceType orderType) {
        switch (orderType) {
            case Market:
                layout_eq_limit.setVisibility(View.GONE);
                layout_eq_stop.setVisibility(View.GONE);
                break;
            case Limit:
                layout_eq_limit.setVisibility(View.VISIBLE);
                layout_eq_stop.setVisibility(View.GONE);
                break;
            case StopLimit:
                layout_eq_limit.setVisibility(View.VISIBLE);
                layout_eq_stop.setVisibility(View.VISIBLE);
                break;
            default:
                layout_eq_limit.setVisibility(View.GONE);
                layout_eq_stop.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing until a quote is loaded and auto-fill is allowed. Limit and StopLimit seed the
     * limit field with the quote-based estimate and clear the stop; every other type clears both
     * fields, so a Stop order starts with an empty stop price.
     */
    private void fillDefaultPrices(OrderPriceType orderType) {
        if (security != null && priceAutoFill) {
            switch (orderType) {
                case Limit:
                case StopLimit:
                    edit_limit.setText(getEstimatePriceText());
                    edit_eq_stop.setText("");
                    break;
                default:
                    edit_eq_stop.setText("");
                    edit_limit.setText("");
            }
        }
    }

    /**
     * Copies an order's stored prices back into the fields, reading the limit from
     * getTrailingAmount and the stop from getTrailingPercent, the same fields buildOrderRequest
     * writes them to. StopLimit shows the absolute stop value, so a negative stored value appears
     * positive. A null order leaves the fields untouched.
     */
    private void fillFieldsFromOrder(TransactionType transactionType, OrderPriceType orderType, EquityOrder order) {
        if (order != null) {
            switch (orderType) {
                default:
                    edit_eq_stop.setText("");
                    edit_limit.setText("");
                    break;
                case Limit:
                    edit_limit.setText(NumberFormatter.formatSmart(order.getTrailingAmount()));
                    edit_eq_stop.setText("");
                    break;
                case Stop:
                    edit_eq_stop.setText(NumberFormatter.formatSmart(order.getTrailingPercent()));
                    edit_limit.setText("");
                    break;
                case StopLimit:
                    edit_limit.setText(NumberFormatter.formatSmart(order.getTrailingAmount()));
                    edit_eq_stop.setText(NumberFormatter.formatSmart(Math.abs(order.getTrailingPercent())));
                    break;
            }
        }
    }

    /**
     * Used for all-or-none pending orders. Side, order type, duration, quantity and the
     * all-or-none switch are locked, while the limit and stop fields and the preview and cancel
     * buttons stay usable, so only the prices can be changed.
     */
    private void setFormReadOnly() {
        durationTv.setEnabled(false);

        mOrderTypeTv.setEnabled(false);

        transactionTypeTextView.setEnabled(false);

        transactionIv.setEnabled(false);

        mOrderTypeTv.setEnabled(false);

        transactionTypeTextView.setEnabled(false);

        orderIv.setEnabled(false);
        durationIv.setEnabled(false);

        edit_eq_qty.setEnabled(false);
        edit_eq_qty.setFocusableInTouchMode(false);
        btnCalculateQuantity.setVisibility(View.GONE);

        layout_eq_limit.setEnabled(true);
        layout_eq_stop.setEnabled(true);

        edit_limit.setEnabled(true);
        edit_eq_stop.setEnabled(true);
        edit_limit.setFocusableInTouchMode(true);
        edit_eq_stop.setFocusableInTouchMode(true);
        showPreviewButtons();
        btn_preview.setEnabled(true);
        btn_cancel.setEnabled(true);
        estTotalExcludesTv.setEnabled(true);

        switchAllOrNone.setEnabled(false);
        allOrNoneTv.setEnabled(false);

        estTotalTv.setEnabled(false);
        estTotalValueTv.setEnabled(false);
        estTotalExcludesTv.setEnabled(false);

    }

    /**
     * Durations are recomputed first because refreshAllOrNone reads the duration field; row
     * visibility and default prices then follow the new order type.
     */
    private void refreshOrderForm(TransactionType transactionType, OrderPriceType orderType) {
        updateDurationOptions(transactionType, orderType);
        refreshAllOrNone(orderType, duration);
        setLimitStopVisibility(orderType);
        fillDefaultPrices(orderType);
    }

    private void trackError(AnalyticsEvent event, String message) {
        AnalyticsTracker.getInstance().trackPageState("Stocks",
                "Invest", "Trade", AnalyticsTracker.getInstance().buildParams(event, message));

    }

    /**
     * Sends the step-one page state and a start-transaction event; setUserVisibleHint calls it
     * each time the tab becomes visible with a context.
     */
    private void trackStartTransaction() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("analytics.formName", "Stocks");
        params.put("analytics.stepName", "Step1");
        AnalyticsTracker.getInstance().trackPageState(
                "Stocks", "Invest", "Trade", params);

        AnalyticsTracker.getInstance().trackState("TradeStock", "Start Transaction", "");

    }

    /**
     * The reported search number is the zero-based step plus one, or Done for the last step.
     */
    private void trackSearchResult(String chosenTicker, String searchText, int ticketStepNumber, boolean isLast) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("analytics.eventCategory", "Search|Ally Mobile App|Symbols|Live|Query|Search Term");
        params.put("analytics.searchResult", chosenTicker);
        params.put("analytics.searchTerm", searchText);
        if (isLast) {
            params.put("analytics.searchNumber", "Done");
        } else
            params.put("analytics.searchNumber", ticketStepNumber + 1);
        AnalyticsTracker.getInstance().trackPageState(
                "Stocks", "Invest", "Trade", params);
    }

    @OnTextChanged
    public void afterQuantityChanged() {
        if (this.orderType != null && this.duration != null) {
            refreshAllOrNone(orderType, duration);
        }
        estTotalValueTv.setText(formatEstimatedTotal(this.transactionType, this.orderType));
    }

    @OnTextChanged
    public void afterPriceChanged() {
        estTotalValueTv.setText(formatEstimatedTotal(this.transactionType, this.orderType));
    }

    @OnClick
    public void onClickStockPreviewBtn(InvestButton view) {
        view.disableTemporarily();
        btn_cancel.disableTemporarily();
        if (validateInputs()) {
            double buyingPower = calculateEstimatedTotal(this.transactionType, this.orderType);
            presenter.validateBuyingPower(buyingPower, toTransactionType(this.transactionType), InvestState.getInstance().getOptionsData().getSelectedAccount());
        }
    }

    @OnClick
    public void onClickBidLayout() {
        setLimitFromQuote(true);
    }

    @OnClick
    public void onClickAskLayout() {
        setLimitFromQuote(false);
    }

    @OnClick
    public void onClickDuration() {
        final ArrayList<String> DURATION_OPTIONS = getDurationDescriptions(Duration.getDurationListByPriceType(orderType));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("LIST_VALUES", DURATION_OPTIONS);
        bundle.putString("LIST_TITLE", getString(R.string.select_duration));
        listNavigator.onFragmentStarted(this, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderPreviewPresenter(this);
        subscriptions = new QuotesDataController(getContext());
        subscriptions.setListener(this);
    }

    private void setQuote(Quote2 security) {
        // Stores the quote, hands it to the quote display tracker, refreshes the bid and ask
        // prices, and then redraws the tracker.
        this.security = security;
        quoteController.setQuote(this.security);
        updateQuotePrices();
        quoteController.update();
    }

    @Override
    protected void reloadData() {
        security = null;
        pendingOrder = null;
        quoteController.setQuote(null);
        showPreviewButtons();
        clearInputFields();
        setFormEnabled(Boolean.FALSE);
        edit_eq_qty.setText(InvestPreferences.getInstance().getDefaultStockQuantity());
        estTotalExcludesTv.setText(getString(R.string.trades_bottomdes));
        edit_limit.clearFocus();
        transactionType = null;
        orderType = null;
        duration = null;
        priceAutoFill = true;
        setDefaultOrderValues();
        InvestState.getInstance().clearOptionsSettings();
        presenter.subscribeQuote(null);
    }

    @Override
    protected void prepareLimitInput() {
        setOrderType(OrderPriceType.Limit);
    }


    /**
     * Only acts while visible. If options are approved and saved settings exist, their order is
     * replayed through applyPendingOrder. Otherwise, when the futures-agreed flag is set, the flag
     * is cleared and the ticket reset; in any other case the form is left as it is.
     */
    private void loadInitialQuote() {
        if (visibleToUser) {
            dataLoaded = true;
            if (InvestState.getInstance().getOptionsApproved() && InvestState.getInstance().getOptionsSettings() != null) {
                applyPendingOrder(InvestState.getInstance().getOptionsSettings().getOrder());
            } else if (InvestState.getInstance().isFuturesAgreed()) {
                InvestState.getInstance().setFuturesAgreed(false);
                reloadData();
            }
        }
    }

    /**
     * reloadData runs first because it nulls pendingOrder; the new order is stored afterwards.
     * Only EquityOrder instances are replayed: progress is shown, the price rows are hidden and
     * quotes are fetched. Other order types leave a reset ticket.
     */
    void applyPendingOrder(BaseOrder pendingOrder) {
        reloadData();
        if (pendingOrder instanceof EquityOrder) {
            parentListener.setProgressLabel(true, getString(R.string.quotes_loading_msg));
            layout_eq_stop.setVisibility(View.GONE);
            layout_eq_limit.setVisibility(View.GONE);
            this.pendingOrder = (EquityOrder) pendingOrder;
            subscriptions.fetchQuotes(this.pendingOrder.getDuration());
        }
    }

    @Override
    public void onItemAdded(String list, Quote2 listItem) {
        try {
            if (listItem == null) {
                parentListener.setProgressLabel(false, "");
                reloadData();
                showErrorDialog(getString(R.string.notice), getString(R.string.notsymbol_msg));
                trackError(AnalyticsEvent.SYSTEM_ERROR, getString(R.string.notsymbol_msg));
            } else {
                setQuote(listItem);

                if (ignoreQuoteUpdate) {
                    ignoreQuoteUpdate = false;
                } else {
                    if (pendingOrder != null) {
                        restoreOrderForm(pendingOrder);
                        // The saved settings are cleared once replayed so that a later load does
                        // not restore the order again.
                        InvestState.getInstance().clearOptionsSettings();
                        if (pendingOrder.isAllOrNone()) {
                            setFormReadOnly();
                        } else {
                            setFormEnabled(Boolean.TRUE);
                            updateAllOrNoneForType(pendingOrder.getOrderType(), pendingOrder.getTimeInForce());
                            // Only orders that are not all-or-none are released here. An
                            // all-or-none order stays pending, so buildOrderRequest keeps its
                            // order number and the duration stays locked.
                            pendingOrder = null;
                        }
                    } else {
                        clearInputFields();
                        setFormEnabled(Boolean.TRUE);
                        fillDefaultPrices(this.orderType);
                    }
                    updateQuotePrices();

                }
            }
        } catch (Exception ex) {
            Logger.e(getClass().getName(), ex.toString());
        } finally {
            parentListener.setProgressLabel(false, "");
            parentListener.stopRefreshing();
            if (security != null && security.isOtc()) {
                prepareLimitInput();
                mOrderTypeTv.setEnabled(false);
                transactionIv.setEnabled(false);
            }
            updateOtcHeader();
            if (attributionView != null) {
                // The attribution time is the later of the quote's ask and bid times, or null when
                // no quote came back.
                attributionView.updateAttribution(true, listItem != null ? DateUtils2.latest(listItem.getAskTime(), listItem.getBidTime()) : null);
            }
        }
    }

    @Override
    protected Double getAskPrice() {
        return security.getEffectiveAsk();
    }

    @Override
    protected Double getBidPrice() {
        return security.getEffectiveBid();
    }

    @Override
    protected List<OrderPriceType> getOrderTypes() {
        return OrderPriceType.getStockOrderTypes();
    }

    @Override
    protected ArrayList<TransactionType> getTransactionTypes() {
        return TransactionType.getMarinTransactionTypeList();
    }

    /**
     * A null type falls back to Market. The label is updated, then durations, all-or-none, price
     * rows and default prices are refreshed for the new type.
     */
    public void setOrderType(OrderPriceType orderType) {
        this.orderType = orderType;
        if (this.orderType == null) {
            this.orderType = OrderPriceType.Market;
        }
        mOrderTypeTv.setText(this.orderType.getDescription());
        updateDurationOptions(transactionType, this.orderType);
        refreshOrderForm(transactionType, this.orderType);
    }

    /**
     * A null duration falls back to DAY. All-or-none availability is then recomputed for the
     * current order type, which also unchecks the switch.
     */
    public void setDuration(Duration duration) {
        this.duration = duration;
        if (this.duration == null) {
            this.duration = Duration.DAY;
        }
        durationTv.setText(this.duration.getDescription());
        refreshAllOrNone(this.orderType, this.duration);
    }

    /**
     * Needs a non-null side, since its description is read. Changing side resets the quantity to
     * the default and refreshes durations, default prices and the total; when no order type is
     * chosen yet, Limit is used for those refreshes without being stored.
     */
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        transactionTypeTextView.setText(transactionType.getDescription());
        OrderPriceType priceType = this.orderType == null ? OrderPriceType.Limit : this.orderType;

        resetQuantity();
        updateDurationOptions(transactionType, priceType);
        fillDefaultPrices(priceType);
        estTotalValueTv.setText(formatEstimatedTotal(transactionType, priceType));
    }

    @Override
    public void setPatternDayTrader(Boolean isPatternDayTrader) {

    }

    @Override
    public void setSettledFunds(String funds) {

    }

    @Override
    public void setMaintenance(String maintenance) {

    }

    @Override
    public void setBuyingPower(String buyingPower) {

    }

    @Override
    public void setEquity(String equity) {

    }

    @Override
    public void setAvailableCash(String availableCash) {

    }

    @Override
    public void setDayTradingBuyingPower(String dayTradingBuyingPower) {

    }

    @Override
    public void setMarginAccount(Boolean isMarginAccount) {

    }

    @Override
    public Quote2 getSecurity() {
        return security;
    }

    @Override
    public void setMarginEnabled(Boolean enabled) {
    }

    @Override
    public void handleError(ServiceError error) {
        showContent();
        showData(error);
    }

    @Override
    public void showOrderWarning(OrderResponse response) {
        showContent();
        String message = response.warnings.get(0).message;
        showDialog(getString(R.string.warn_title), message, null, null, (dialog, i) -> retrySubmitOnConfirm(response, dialog, i), null);
        trackError(AnalyticsEvent.SYSTEM_ERROR, message);
    }

    @Override
    public void showBuyingPowerWarning(double total, double cost, int code) {
        showContent();
        startActivity(InsufficientFundsActivity.Companion.newFundsIntent(requireContext(), total, cost, false));
    }

    @Override
    public void showResult(Event2 results) {

    }

    /**
     * Loads the picked symbol: hides the keyboard, shows progress and fetches its quotes, then
     * reports the picked name and step to analytics.
     */
    public void onQuoteSearchResult(SecurityRef quote, int ticketStepNumber, boolean isLast) {
        hideKeyboard(getView());
        parentListener.setProgressLabel(true, getString(R.string.quotes_loading_msg));
        subscriptions.fetchQuotes(quote.getSymbol());
        trackSearchResult(quote.getName(), symbol, ticketStepNumber, isLast);
    }

    @Override
    public void onPause() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            clearAllFocus();
            hideKeyboard(getView());
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder3 != null) unbinder3.unbind();
        if (presenter != null) presenter.disposeAll();
    }

    @Override
    public void onPositionListSelected(OptionChain chain) {

    }

    @Override
    public void showPriceLoadError() {

    }

    @Override
    public void onItemUpdated(String list, QuoteDetailBuilder listItems) {

    }

    @Override
    public void onListsLoaded(ArrayList<Quote2> listEntries) {

    }

    @Override
    public void onItemsLoaded(String list, ArrayList<PositionItem> listItems) {

    }

    @Override
    public void onItemRemoved(String list, Quote2 listItem) {

    }

    @Override
    public void onListDeleted(String list) {

    }

    @Override
    public void showQuote(GalreTroResponse quotes) {
        this.quoteState = quotes;
        updateOtcHeader();
        if (ignoreQuoteUpdate) {
            ignoreQuoteUpdate = false;
        } else if (quotes != null && pendingOrder != null && !pendingOrder.isAllOrNone()) {
            if (quotes.getStatus().getCurrent() == MarketSessionState.PREMARKET) {
                setOrderType(OrderPriceType.Limit);
                setDuration(Duration.PreMarket);
            } else if (quotes.getStatus().getCurrent() == MarketSessionState.AFTERMARKET) {
                setOrderType(OrderPriceType.Limit);
                setDuration(Duration.PostMarket);
            }
        }
    }

    @Override
    public void showErrorMessage(String error, String message) {

    }

    @Override
    public void setAccountNumber(String accountNumber) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 91 && resultCode == Activity.RESULT_OK && data != null) {
            edit_eq_qty.setText(data.getStringExtra("CALCULATOR_RESULT"));
        }
        if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            clearWarnings();
        }

    }

    @Override
    public void clearWarnings() {
        buildOrderRequest();
        PositionRequest request = OrderRequestBuilder.buildRequest(orderTicket);
        showError3(getString(R.string.preview_loading));
        presenter.requestEstimate(request);
    }

    /**
     * Raises ignoreQuoteUpdate so the next quote update refreshes prices without replaying the
     * form.
     */
    public void requestRefresh() {
        ignoreQuoteUpdate = true;
        presenter.subscribeQuote(null);
    }

    /**
     * With a loaded quote, re-fetches it with updates suppressed. With none, the flag is lowered
     * at once because no update will come to clear it.
     */
    public void refreshQuote() {
        ignoreQuoteUpdate = true;

        if (this.security != null) {
            parentListener.setProgressLabel(true, getString(R.string.quotes_loading_msg));
            subscriptions.fetchQuotes(this.security.getSymbol());
        } else {
            ignoreQuoteUpdate = false;
        }
    }

    private void clearAllFocus() {
        edit_eq_qty.clearFocus();
        edit_limit.clearFocus();
        edit_eq_stop.clearFocus();
    }

    private void requestRootFocus() {
        mRootlayout.requestFocus();
    }

    /**
     * Checks the quantity first, then the limit if its row is visible, then the stop if visible,
     * each rejecting empty text or a lone dot; the first failure shows one dialog and is tracked.
     * Only then is the quantity parsed and rejected when fractional: 2.5 gives 0.5 for % 1 and
     * fails, while 3 passes.
     */
    private Boolean validateInputs() {
        if (edit_eq_qty.getVisibility() == View.VISIBLE && (edit_eq_qty.getText().toString().equals("") || edit_eq_qty.getText().toString().equals("."))) {
            showErrorDialog(getString(R.string.error_title), getString(R.string.validate_qty));
            trackError(AnalyticsEvent.USER_ERROR, getString(R.string.validate_qty));
            return Boolean.FALSE;
        } else if (layout_eq_limit.getVisibility() == View.VISIBLE && (edit_limit.getText() == null || TextUtils.isEmpty(edit_limit.getText().toString()) || edit_limit.getText().toString().equals("."))) {
            showErrorDialog(getString(R.string.error_title), getString(R.string.validate_limit));
            trackError(AnalyticsEvent.USER_ERROR, getString(R.string.validate_limit));
            return Boolean.FALSE;
        } else if (layout_eq_stop.getVisibility() == View.VISIBLE && (edit_eq_stop.getText() == null || TextUtils.isEmpty(edit_eq_stop.getText().toString()) || edit_eq_stop.getText().toString().equals("."))) {
            showErrorDialog(getString(R.string.error_title), getString(R.string.validate_stop));
            trackError(AnalyticsEvent.USER_ERROR, getString(R.string.validate_stop));
            return Boolean.FALSE;
        }
        double quantity = presenter.parseNumber(edit_eq_qty.getText().toString());
        if (edit_eq_qty.getVisibility() == View.VISIBLE && quantity % 1 != 0) {
            showErrorDialog(getString(R.string.error_title), getString(R.string.fractional_shares_not_supported));
            trackError(AnalyticsEvent.USER_ERROR, getString(R.string.fractional_shares_not_supported));
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void showOrderPreview(OrderResponse orderResponse) {
        presenter.copyOrderFields(orderResponse, orderTicket);
        showContent();
        presenter.openPreviewActivity(orderTicket, security != null ? security.getName() : "", this, getContext(),
                security != null && security.isOtc(),
                (noMarginEnabled && InvestState.getInstance().getOptionsData().getSelectedAccount().getMarginType() == MarginStatus.NoMarginEnabled),
                quoteState != null && (quoteState.getStatus().getCurrent() == MarketSessionState.PREMARKET || quoteState.getStatus().getCurrent() == MarketSessionState.AFTERMARKET)
        );
    }

    @Override
    public void showOrderError(int code) {
        showContent();
        noMarginEnabled = code == 206 &&
                InvestState.getInstance().getOptionsData().getSelectedAccount().getMarginType() == MarginStatus.NoMarginEnabled;
        startActivityForResult(InsufficientFundsActivity.Companion.newErrorIntent(
                requireContext(),
                code
        ), noMarginEnabled ? 44 : 45);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        listNavigator = (SDHomeActivity) getContext();
    }
}
