/*
 * Runs the options order ticket inside a parent TradeFragment. It keeps an
 * app.orders.OptionStrategy order (currentOrder) in step with the form's strategy, transaction
 * type, order type, duration, quantity, limit, stop and all-or-none fields, and computes the
 * estimated total. Orders arrive through a pending InvestState trade status read in
 * handlePendingActions, then pass through onTradeTabAction, onQuoteFilled or handleEditLeg.
 * Expirations come back in onItemsRefreshed, which streams quotes, and onListsLoaded then fills
 * the form. The flags resetOnLoad, newOrderPending, quoteRefreshPending and refreshRequested carry
 * intent across these asynchronous callbacks, and the Session and InvestState singletons carry
 * strategy, quote and order state between screens. Preview starts with a buying-power check in
 * onClickPreview, and clearWarnings copies the form into the order and requests a preview whose
 * answer returns through showOrderPreview, showOrderWarning or showOrderError.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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

import app.home.OrderPreviewPresenter;
import app.home.OrderPreviewView;
import app.invest.InvestState;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.callback3.ItemListener;
import app.callback3.WatchlistListener;
import app.galretro.GalreTroResponse;
import app.orders.BaseOrder;
import app.orders.ExpiryInfo;
import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.orders.Session;
import orderpreview.OrderResponse;
import accounting.EntryType;
import app.quotedetail.OptionChain;
import app.quotedetail.OptionSelection;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;
import app.support.DateUtils2;
import app.support.NumericInputFilters;
import app.support.OrderAmountFormatter;
import app.support.OrderRequestBuilder;
import app.support.OrderUtils;
import tracker.OptionQuoteTracker;
import app.tracking2.AnalyticsTracker;
import app.trading.Duration;
import app.trading.OrderPriceType;
import app.trading.PriceType;
import app.trading.SecurityType;
import app.trading.TransactionType;
import app.util3.NumberFormatter;
import analytics.AnalyticsEvent;
import data.market.OptionsDataController;
import data.market.QuotesDataController;
import network.PositionRequest;
import quote.Event2;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.adapter.trades.OptionClickListener;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;
import com.dralevan.MobileBanking.evlaRo.trade.view.InsufficientFundsActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.QuoteSide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the options trades screen.
 */
public class TradesOptionsFragment extends TradeFragmentChildBase
        implements WatchlistListener, ItemListener, OptionClickListener,
        OrderPreviewView {

    /**
     * One shared listener, attached to the quantity and limit fields by setFormEnabled, so the
     * Done key clears focus and hides the keyboard.
     */
    private final TextView.OnEditorActionListener editorActionListener =
            this::onEditorAction;
    /**
     * Inflated layout root, also handed to OptionQuoteTracker in initView, so it must be set
     * before initView runs.
     */
    private View rootView;
    /**
     * Released in onDestroy; the view bindings stay attached until then.
     */
    private Unbinder unbinder2;
    /**
     * Set by onResume and setUserVisibleHint; handlePendingActions does nothing while it is false.
     */
    private boolean userVisible;
    /**
     * Set the first time handlePendingActions runs while visible, after which setUserVisibleHint
     * no longer triggers it.
     */
    private boolean initialLoadDone;

    @BindView(R.id.optionsTicket)
    LinearLayout tradeOptionsForm;
    @BindView(R.id.et_optionsTransactionType)
    TextInputEditText transactionTypeTv;
    @BindView(R.id.imgArrow_optionsTransactionType)
    ImageView transactionTypeImage;
    @BindView(R.id.et_optionsStrategyType)
    TextInputEditText strategyTypeTv;
    @BindView(R.id.imgArrow_optionsStrategyType)
    ImageView strategyTypeImage;
    /**
     * Shown instead of the strategy and main layouts when options trading is not allowed for the
     * account (see updateTradingVisibility).
     */
    @BindView(R.id.layout_option_level0)
    LinearLayout layout_option_level0;
    @BindView(R.id.layout_option_strategytypes)
    RelativeLayout layout_option_strategies;
    @BindView(R.id.layout_option_main)
    LinearLayout layout_option_main;
    @BindView(R.id.imgArrow_optionsOrderType)
    ImageView orderTypeImage;
    @BindView(R.id.edit_op_stop)
    TextInputEditText edit_op_stop;
    @BindView(R.id.layout_op_limit)
    TextInputLayout layout_op_limit;
    @BindView(R.id.layout_op_stop)
    TextInputLayout layout_op_stop;
    @BindView(R.id.edit_op_qty)
    TextInputEditText edit_op_qty;
    @BindView(R.id.layout_op_qty)
    TextInputLayout layout_op_qty;
    @BindView(R.id.est_Total)
    TextView estTotalTv;
    @BindView(R.id.est_Total_value)
    TextView estTotalValueTv;
    @BindView(R.id.est_Total_excludes)
    TextView estTotalExcludesTv;
    /**
     * Hidden together with the quantity layout by updateLegVisibility for strategies other than
     * Basic and rollover orders, and by updateOrderTypeForStrategy for Rollover.
     */
    @BindView(R.id.layout_op_Duration)
    RelativeLayout layout_op_transaction;
    @BindView(R.id.et_optionsDuration)
    TextInputEditText durationTv;
    @BindView(R.id.imgArrow_optionsDuration)
    ImageView durationImage;
    /**
     * Enabled only for Basic limit, stop or stop-limit orders of at least 50 contracts, and
     * unchecked on every quantity or strategy update.
     */
    @BindView(R.id.swt_allOrNone)
    SwitchCompat switchAllOrNone;
    @BindView(R.id.tv_allOrNone)
    TextView allOrNoneTv;
    /**
     * Changing its text re-runs the estimated total; its layout is hidden by refreshOrderFields,
     * populateFromOrder and refreshBasicLimitHint.
     */
    @BindView(R.id.et_optionsBasedOn)
    TextInputEditText basedonTv;
    @BindView(R.id.layout_op_basedon)
    RelativeLayout layout_op_basedon;

    /**
     * Requests expirations with strikes; its answer arrives in onItemsRefreshed.
     */
    private OptionsDataController eventHelper;
    /**
     * The strategy picked on the form, an app.trading.OptionStrategy value; it is a different type
     * from currentOrder's app.orders.OptionStrategy, and the two are kept in step by hand.
     */
    private app.trading.OptionStrategy strategy;
    private TransactionType transactionType;
    private OrderPriceType orderType;
    private Duration duration;
    /**
     * Quote and leg display helper built in initView; reset whenever a new order is loaded and
     * bound to currentOrder in onListsLoaded.
     */
    private OptionQuoteTracker ticketHelper;

    /**
     * Rebuilt by loadStrategyList and set to null when InvestState has no selected account.
     */
    private ArrayList<app.trading.OptionStrategy> strategyOptions =
            new ArrayList<>();
    private ArrayList<PriceType> basedOnOptions = new ArrayList<>();
    private ArrayList<String> strategyNames = new ArrayList<>();
    /**
     * The order being edited; null until an action or picker supplies one, and many methods
     * (submitOrderValues, onOrderTypePicked, fillPriceFields) dereference it without a check, so
     * they need it set.
     */
    private OptionStrategy currentOrder;
    /**
     * Scratch copy filled by the two strike validators so they can apply legs without touching
     * currentOrder.
     */
    private OptionStrategy pendingOrder;
    /**
     * Quotes for the order legs, null until setQuoteInput or onListsLoaded; hasQuotes guards most
     * readers, and openEditLeg expects one entry per leg index.
     */
    private ArrayList<Quote2> quotes = null;
    /**
     * Set by onTradeTabAction for orders that are neither prefilled nor change orders, so the next
     * onListsLoaded picks default order type and quantity and then clears it.
     */
    private Boolean resetOnLoad = false;
    /**
     * True when the incoming order's strategy is UnKnown or Freeform; onListsLoaded then keeps the
     * strategy field disabled for Freeform and clears the flag.
     */
    private Boolean newOrderPending = false;
    /**
     * Set by handleEditLeg so onListsLoaded takes the leg-edit branch and returns before the other
     * branches reset the form.
     */
    private Boolean quoteRefreshPending = false;
    /**
     * Set by requestQuoteRefresh; while true, onItemsRefreshed skips rollover leg preparation, and
     * onListsLoaded clears it.
     */
    private Boolean refreshRequested = false;
    /**
     * Remembered from showOrderError (error 206 on an account without margin) and passed to the
     * preview screen.
     */
    private boolean marginRequested = false;
    private OrderPreviewPresenter orderHelper;
    private TradeFragment parentFragment;
    /**
     * The order type in force before the last onOrderTypePicked; resolveSide uses it so a
     * multi-leg Market order keeps the debit or credit side of the net type it replaced.
     */
    private OrderPriceType previousOrderType;
    /**
     * Set when the strategy picker opens so the next onResume does not record a new trade start.
     */
    private boolean strategyPickerOpen = false;
    /**
     * True means the next onResume runs handlePendingActions; false makes that resume skip it once
     * and re-arm the flag.
     */
    private boolean skipResumeLoad = true;

    /**
     * Because the instance is retained, fields such as currentOrder, quotes and the helpers
     * survive rotation while the views are rebound in onCreateView.
     */
    public TradesOptionsFragment() {
        //Keep this fragment across configuration changes.
        setRetainInstance(true);
    }

    /**
     * The presenter trims the quote's position symbol first, and the result travels as a
     * serializable extra under KEY_CURRENT_QUOTE.
     */
    private void openQuoteDetails(Quote2 quote) {
        Quote2 detailQuote = orderHelper.trimPositionSymbol(quote);
        Intent intent = new Intent(getActivity(), QuoteDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CURRENT_QUOTE", detailQuote);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Trace: Basic shows both layouts; any other strategy shows them only when currentOrder is a
     * rollover; a non-basic strategy with a null currentOrder hides them.
     */
    private void updateLegVisibility(app.trading.OptionStrategy strategy) {
        //Transaction type and quantity show only for basic or rollover orders.
        if (strategy != app.trading.OptionStrategy.Basic && (currentOrder
                == null || currentOrder.getStrategyType() != app.trading.OptionStrategy.Rollover)) {
            layout_op_transaction.setVisibility(View.GONE);
            layout_op_qty.setVisibility(View.GONE);
        } else {
            layout_op_transaction.setVisibility(View.VISIBLE);
            layout_op_qty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When options trading is not allowed only the level-0 layout is shown, so defaults are not
     * applied to hidden fields; otherwise the strategy picker starts enabled and the order fields
     * disabled until quotes load.
     */
    private void setupTradeForm() {
        updateTradingVisibility();
        if (OptionsTradingLevel.optionsTradingNotAllowed()) {
            return;
        }
        initDefaults();
        setFormEnabled(true, false);
    }

    /**
     * Reached from the EDITLEG trade status; the progress label is cleared first so a null action
     * or a strike failure does not leave the spinner showing.
     */
    private void handleEditLeg(BaseOrder action) {
        parentFragment.setProgressLabel(false, "");
        if (action != null) {
            OptionStrategy order = (OptionStrategy) action;
            // Strikes are checked against the order's own quotes; a leg with strike -1 sends the
            // user to the no-strike notice instead of streaming.
            if (hasValidLegsForQuote(order)) {
                // Must be set before streaming so the quote reply in onListsLoaded recomputes
                // totals and order type and then returns early.
                quoteRefreshPending = Boolean.TRUE;
                currentOrder = order;
                order.applyStrategyFlags();
                parentFragment.setProgressLabel(true, getString(R.string.quotes_loading_msg));
                subscriptions.streamQuotes(OrderUtils.getSymbols(currentOrder, true));
            } else {
                showErrorDialog(getString(R.string.notice), getString(R.string.options_nostrike_msg));
            }
        }
    }

    /**
     * Order matters: strategy becomes Basic and transactionType is set before
     * updateOrderTypeForStrategy, which reads both fields, and the later steps reuse the orderType
     * it chose.
     */
    private void initDefaults() {
        setBasicStrategy(false);
        transactionType = TransactionType.getOptionList().get(0);
        transactionTypeTv.setText(transactionType.getDescription());
        updateOrderTypeForStrategy(strategy);
        updateDuration(strategy, orderType);
        updateLimitVisibility(orderType);
        updatePriceFields(transactionType, orderType);
    }

    /**
     * Strips the dollar sign, grouping commas and the debit and credit labels before parsing, so
     * text left over that is not numeric throws NumberFormatException.
     */
    private double parseEstimatedTotal(app.trading.OptionStrategy strategy, String text) {
        double total = Double.parseDouble(text.replace("$", "")
                .replace(",", "")
                .replace(getString(R.string.money_debit), "")
                .replace(getString(R.string.money_credit), "")
                .trim());
        // Only multi-leg strategies turn a credit into a negative total; for example credit text
        // of 1,250.00 gives -1250.0 for a spread but stays 1250.0 for Basic.
        if (strategy != app.trading.OptionStrategy.Basic && text.contains(getString(R.string.money_credit))) {
            total *= -1;
        }
        return total;
    }

    /**
     * Resets only the picked strategy and its label; currentOrder and the other fields are left to
     * the caller.
     */
    private void setBasicStrategy(Boolean loadCustom) {
        loadStrategyList(loadCustom);
        strategy = app.trading.OptionStrategy.Basic;
        strategyTypeTv.setText(strategy.getDescription());
    }

    private Boolean hasQuotes() {
        return quotes != null && quotes.size() > 0;
    }

    /**
     * Non-zero prices are rounded through roundPrice; zero stays zero, and the parseNumber result
     * for blank text is what reaches the order.
     */
    private void applyLimitPrices(TransactionType transact, OrderPriceType type) {
        double limit = orderHelper.parseNumber(edit_limit.getText().toString());
        double stop = orderHelper.parseNumber(edit_op_stop.getText().toString());
        if (limit != 0) {
            limit = roundPrice(limit);
        }
        if (stop != 0) {
            stop = roundPrice(stop);
        }
        // Only the prices that apply to the order type are written; Market and other types leave
        // the order's limit and stop unchanged.
        switch (type) {
            case StopLimit:
                currentOrder.setLimitPrice(limit);
                currentOrder.setStopPrice(stop);
                break;
            case Limit:
                currentOrder.setLimitPrice(limit);
                break;
            case Stop:
                currentOrder.setStopPrice(stop);
                break;
            default:
                break;
        }
    }

    private ArrayList<String> basedOnDescriptions(ArrayList<PriceType> data) {
        ArrayList<String> names = new ArrayList<>();
        for (PriceType d : data) {
            names.add(d.getDescription());
        }
        return names;
    }

    /**
     * Copies the form into currentOrder just before the preview request, so currentOrder must be
     * set.
     */
    private void submitOrderValues() {
        TransactionType transact = transactionType;
        OrderPriceType type = orderType;
        app.trading.OptionStrategy strategy = this.strategy;
        // A change order on a Basic strategy only updates its prices; side, quantity, duration and
        // totals keep the values it was loaded with.
        if (currentOrder != null && currentOrder.isChangeOrder() && strategy
                == app.trading.OptionStrategy.Basic) {
            applyLimitPrices(transact, type);
            return;
        }
        currentOrder.setStrategyType(strategy);
        if (strategy == app.trading.OptionStrategy.Basic) {
            // Basic orders carry a single leg, whose side and quantity come straight from the
            // form.
            OptionPosition pos = (OptionPosition) currentOrder.getLegs().get(0);
            pos.setSide(transact);
            double qty = orderHelper.parseNumber(edit_op_qty.getText().toString());
            pos.setQuantity(qty);
            applyLimitPrices(transact, type);
        } else {
            double limit = 0;
            // Multi-leg Limit, NetDebit and NetCredit orders take the limit field rounded to two
            // places; Market and any other type send a limit of zero.
            switch (type) {
                case Limit:
                case NetDebit:
                case NetCredit:
                    limit = orderHelper.parseNumber(
                            edit_limit.getText().toString());
                    limit = NumberFormatter.roundTo(limit, 2);
                    currentOrder.setLimitPrice(limit);
                    break;
                case Market:
                default:
                    currentOrder.setLimitPrice(limit);
                    break;
            }
        }
        currentOrder.setOrderType(type);
        // The duration is stored through setUnderlying, and loadDurationAndLimit and
        // populateFromOrder read it back with getUnderlying.
        currentOrder.setUnderlying(duration);
        currentOrder.setAllOrNone(switchAllOrNone.isChecked());
        // The total is parsed back from the label text, so it carries the same rounding and the
        // credit sign that parseEstimatedTotal applies.
        currentOrder.setEstimatedTotal(parseEstimatedTotal(strategy, estTotalValueTv.getText().toString()));
        currentOrder.setEstimatedTotalText(estTotalValueTv.getText().toString());
    }

    /**
     * Picks the debit, credit or neither label for an amount. Basic is recognized by comparing
     * descriptions, and a zero amount gives NEITHER for every strategy.
     */
    private EntryType resolveSide(double amount, TransactionType tt, final OrderPriceType ot) {
        if (strategy.getDescription().equalsIgnoreCase(app.trading.OptionStrategy.Basic.getDescription())) {
            return amount == 0 ? EntryType.NEITHER : toTransactionType(tt);
        }
        // For multi-leg orders the net order type decides the side directly, whatever the sign of
        // the amount.
        if (amount != 0 && ot == OrderPriceType.NetCredit) {
            return EntryType.CREDIT;
        }
        if (amount != 0 && ot == OrderPriceType.NetDebit) {
            return EntryType.DEBIT;
        }
        if (amount != 0 && ot == OrderPriceType.Market) {
            //A market order keeps the side of the net order type it replaced
            if (previousOrderType == OrderPriceType.NetCredit) {
                return EntryType.CREDIT;
            }
            if (previousOrderType == OrderPriceType.NetDebit) {
                return EntryType.DEBIT;
            }
            // Without a prior net type the sign decides: 12.50 gives DEBIT and -12.50 gives
            // CREDIT. Even and any other type fall through to NEITHER.
            return amount > 0 ? EntryType.DEBIT : EntryType.CREDIT;
        }
        return EntryType.NEITHER;
    }

    /**
     * Runs only while visible, from onResume, onViewCreated or setUserVisibleHint.
     */
    private void handlePendingActions() {
        if (!userVisible) {
            return;
        }
        initialLoadDone = true;
        // An enabled Session means another screen left a strategy and quote behind; they are
        // applied once and the Session is disabled so they are not applied again.
        if (Session.getInstance().getEnabled()) {
            syncStrategyFromCache();
            // With no quotes, security is cleared, and because syncQuoteFromCache only swaps a
            // non-null security, the cached quote is not adopted.
            if (quotes == null) {
                security = null;
            }
            syncQuoteFromCache();
            Session.getInstance().setEnabled(false);
        } else {
            Session.getInstance().setQuote(null);
        }
        // A pending action runs only when options are approved and an order and trade status are
        // both present; every branch clears the options settings so the same action is not
        // replayed on the next resume.
        if (InvestState.getInstance().getOptionsApproved() &&
                InvestState.getInstance().getOptionsSettings() != null &&
                InvestState.getInstance().getOptionsSettings().getOrder() !=
                null && InvestState.getInstance().getTradeStatus() != null) {
            switch (InvestState.getInstance().getTradeStatus()) {
                case ACTION_KEY_TRADE_TAB:
                    onTradeTabAction(InvestState.getInstance()
                            .getOptionsSettings().getOrder());
                    InvestState.getInstance().clearOptionsSettings();
                    break;
                case ACTION_KEY_TRADE_TAB_OPTION_FILLQUOTES:
                    onQuoteFilled(InvestState.getInstance()
                            .getOptionsSettings().getOrder());
                    //Clear the value or else it will grab the same values
                    //from preview screen
                    InvestState.getInstance().clearOptionsSettings();
                    break;
                case ACTION_KEY_TRADE_TAB_OPTION_EDITLEG:
                    handleEditLeg(InvestState.getInstance()
                            .getOptionsSettings().getOrder());
                    InvestState.getInstance().clearOptionsSettings();
                    break;
                default:
                    break;
            }
        } else if (currentOrder != null && currentOrder.isChangeOrder()) {
            return;
        } else if (InvestState.getInstance().isMarginAgreed()) {
            InvestState.getInstance().setMarginAgreed(false);
            reloadData();
        }
    }

    /**
     * Sell-to-close and sell-to-open orders price at the bid and every other side at the ask;
     * commas are removed so the text parses back as a number.
     */
    private String formatQuotePrice(Quote2 quote) {
        double resultDecimal = this.transactionType == TransactionType.SellToClose ||
                               this.transactionType == TransactionType.SellToOpen
                ? quote.getBid() : quote.getAsk();
        String result = NumberFormatter.formatDecimal(resultDecimal);
        return result.replace(",", "");
    }

    /**
     * Loads strategy list if needed.
     */
    private void loadStrategyList(boolean customList) {
        // The custom list is used for UnKnown or Freeform incoming orders; otherwise the list
        // depends on the selected account's options trading level.
        if (customList) {
            strategyOptions = app.trading.OptionStrategy.getCustom();
        } else {
            if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null) {

                strategyOptions = app.trading.OptionStrategy.getListsByOptionLevel(
                        InvestState.getInstance().getOptionsData().getSelectedAccount().getOptionsTradingLevel());
            } else {
                strategyOptions = null;
            }

        }
    }

    private Double roundPrice(Double value) {
        // Rounds by formatting with NumberFormatter.formatDecimal and parsing the result back, so
        // the precision is whatever that formatter shows.
        double rounded = Double.parseDouble(NumberFormatter.formatDecimal(value).replace(",", ""));
        return rounded;
    }

    private Boolean validateOrderInputs() {
        // Checks only the fields that are visible, in a fixed order, and stops at the first
        // failure after showing a dialog and sending an analytics error.
        Boolean valid = Boolean.TRUE;
        // A blank or lone "." quantity is rejected before parsing.
        if (layout_op_qty.getVisibility() == View.VISIBLE && (edit_op_qty.getText()
                .toString()
                .equals("") || edit_op_qty.getText()
                .toString()
                .equals("."))) {
            showErrorDialog(getString(R.string.error_title), getString(R.string.validate_qty));
            trackError(AnalyticsEvent.USER_ERROR, getString(R.string.validate_qty));
            return Boolean.FALSE;
        }
        app.trading.OptionStrategy strategy = this.strategy;
        OrderPriceType orderType = this.orderType;
        String errorMessage = "";
        // A zero limit is rejected for every strategy, while a negative limit is rejected only for
        // Basic; multi-leg net prices may be negative.
        if (layout_op_limit.getVisibility() == View.VISIBLE) {
            double limit = orderHelper.parseNumber(edit_limit.getText().toString());
            if (limit == 0) {
                errorMessage = getString(R.string.validate_limit);
            } else if (strategy == app.trading.OptionStrategy.Basic && limit < 0) {
                errorMessage = OrderPriceType.getValidateString(orderType, true);
            }
            if (!errorMessage.equals("")) {
                showErrorDialog(getString(R.string.error_title), errorMessage);
                trackError(AnalyticsEvent.USER_ERROR, errorMessage);
                return Boolean.FALSE;
            }
        }
        // errorMessage is still empty here because a limit failure would already have returned.
        if (layout_op_stop.getVisibility() == View.VISIBLE) {
            double stop = orderHelper.parseNumber(edit_op_stop.getText()
                    .toString());
            if (stop == 0) {
                errorMessage = getString(R.string.validate_stop);
            } else if (strategy == app.trading.OptionStrategy.Basic && stop < 0) {
                errorMessage = OrderPriceType.getValidateString(orderType, false);
            }
            if (!errorMessage.equals("")) {
                showErrorDialog(getString(R.string.error_title), errorMessage);
                trackError(AnalyticsEvent.USER_ERROR, errorMessage);
                return Boolean.FALSE;
            }
        }
        double qty = orderHelper.parseNumber(edit_op_qty.getText().toString());
        // Whole quantities only: 2.5 % 1 is 0.5, so "2.5" is rejected while "3" passes.
        if (layout_op_qty.getVisibility() == View.VISIBLE && qty % 1 != 0) {
            showErrorDialog(getString(R.string.error_title), getString(R.string.fractional_shares_not_supported));
            trackError(AnalyticsEvent.USER_ERROR, getString(R.string.fractional_shares_not_supported));
            return Boolean.FALSE;
        }
        return valid;
    }

    private ArrayList<String> durationDescriptions(ArrayList<Duration> lists) {
        ArrayList<String> names = new ArrayList<>();
        for (Duration d : lists) {
            names.add(d.getDescription());
        }
        return names;
    }

    /**
     * Basic estimate: a price chosen by order type, times quantity, times the quote's lot size. It
     * reads quotes.get(0), so at least one quote must be loaded.
     */
    private double calculateBasedOnCost(
            TransactionType transact,
            OrderPriceType type) {
        Quote2 quote = quotes.get(0);
        double qty = orderHelper.parseNumber(edit_op_qty.getText().toString());
        double limit = orderHelper.parseNumber(edit_limit.getText().toString());
        double stop = orderHelper.parseNumber(edit_op_stop.getText().toString());
        String selected = basedonTv.getText().toString();
        // BigDecimal.valueOf keeps the decimal text of each double, so products such as 2.55 × 3
        // come out as 7.65 rather than a binary approximation.
        BigDecimal limitVal = BigDecimal.valueOf(limit);
        BigDecimal stopVal = BigDecimal.valueOf(stop);
        BigDecimal askVal = BigDecimal.valueOf(quote.getAsk());
        BigDecimal bidVal = BigDecimal.valueOf(quote.getBid());
        BigDecimal qtyVal = BigDecimal.valueOf(qty);
        double cost = 0;
        selected.equals(PriceType.AskPrice.getDescription());
        // Limit and StopLimit use the limit price and Stop uses the stop price; for example a
        // limit of 2.50 with quantity 3 and lot size 100 gives 750. Other order types give 0.
        switch (type) {
            case Limit:
            case StopLimit:
                cost = limitVal.multiply(qtyVal).doubleValue();
                break;
            case Stop:
                cost = stopVal.multiply(qtyVal).doubleValue();
                break;
            // Market buys price at the ask and market sells at the bid.
            case Market:
                if (transact == TransactionType.BuyToClose ||
                    transact == TransactionType.BuyToOpen) {
                    cost = askVal.multiply(qtyVal).doubleValue();
                    break;
                } else {
                    cost = bidVal.multiply(qtyVal).doubleValue();
                    break;
                }
            default:
                break;
        }
        BigDecimal costVal = BigDecimal.valueOf(cost);
        BigDecimal multiplierVal = BigDecimal.valueOf(quote.getLotSize());
        costVal = costVal.multiply(multiplierVal);
        return costVal.doubleValue();
    }

    /**
     * A zero price falls back to the mid of the net ask and bid, which is then scaled by the
     * multiplier and quantity.
     */
    private double calculateEstimatedCost() {
        // Multi-leg estimate. The multiplier comes from the contract type, and quantity is the
        // smallest leg quantity only when all legs share one quantity, otherwise 1.
        OptionStrategy order = currentOrder;
        int multiplier = OrderAmountFormatter.multiplierForOptionType(
                order.getContractType());
        double quantity = 1;
        if (OrderAmountFormatter.hasUniformQuantity(order.getLegs())) {
            quantity = OrderAmountFormatter.minLegQuantity(order);
        }
        double price = orderHelper.parseNumber(edit_limit.getText()
                .toString());
        // For example an ask of 1.30 and a bid of 1.10 give 1.20, and with multiplier 100 and
        // quantity 2 the estimate is 240.
        if (price == 0) {
            //Without a price the estimate is the mid of the net ask and bid
            price = (getAskPrice() + getBidPrice()) / 2;
        }
        return multiplier * (price * quantity);
    }

    private double calculateCost(
            TransactionType transact,
            OrderPriceType type) {
        // Basic is recognized by description, as in resolveSide; every other strategy takes the
        // multi-leg estimate.
        if (strategy.getDescription().equalsIgnoreCase(app.trading.OptionStrategy.Basic.getDescription())) {
            return calculateBasedOnCost(transact, type);
        }
        return calculateEstimatedCost();
    }

    /**
     * Formats the estimated total with its debit or credit side.
     **/
    private String formatEstimatedTotal(
            TransactionType transactType,
            OrderPriceType orderType) {
        // Without quotes the label shows a zero amount with the NEITHER text; otherwise the
        // absolute cost is shown and the sign is carried by the debit or credit word.
        double estimatedTotal = 0;
        EntryType resultSide = EntryType.NEITHER;
        if (hasQuotes()) {
            estimatedTotal = calculateCost(transactType, orderType);
            resultSide = resolveSide(estimatedTotal, transactType, orderType);
        }
        return String.format(
                "%s %s", formatCurrency(Math.abs(estimatedTotal)), getString(resultSide.getStringId()));
    }

    private ArrayList<String> strategyDescriptions(ArrayList<app.trading.OptionStrategy> lists) {
        ArrayList<String> names = new ArrayList<>();
        for (app.trading.OptionStrategy d : lists) {
            names.add(d.getDescription());
        }
        return names;
    }

    /**
     * The strategy type is stored in Session through setAccount before leaving. The quote times
     * are read from quotes at the same index as the leg, so quotes must hold an entry for that
     * index.
     */
    private void openEditLeg(OptionStrategy optionStrategy, int index) {
        Session.getInstance().setAccount(optionStrategy.getStrategyType());
        Intent intent = new Intent(getActivity(), EditSimpleOptionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", optionStrategy);
        bundle.putInt("LEG_INDEX_TO_EDIT", index);
        bundle.putString("INITIAL_ASK_TIME", quotes.get(index).getAskTime());
        bundle.putString("INITIAL_BID_TIME", quotes.get(index).getBidTime());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Restores an order handed back from another screen and then requests expirations and strikes;
     * the reply arrives in onItemsRefreshed.
     */
    private void onQuoteFilled(BaseOrder order) {
        // A null order is ignored; otherwise the order's quote, when present, becomes the security
        // used later for quote details.
        if (order == null) {
            return;
        }
        if (order.getQuote() != null) {
            //restore security
            security = order.getQuote();
        }
        Logger.e("Options Screen order:", "Excuted - " + order.getInstrumentType().toString());
        currentOrder = (OptionStrategy) order;
        // The tracker is reset before the new order is bound in onListsLoaded, so legs of a
        // previous order are not shown.
        ticketHelper.reset();
        strategy = currentOrder.getStrategyType();
        if (strategy.getDescription() != null) {
            strategyTypeTv.setText(strategy.getDescription());
        }
        // Only the first leg's side feeds the transaction type; an order without legs keeps the
        // previous one.
        if (currentOrder.getLegs() != null && !currentOrder.getLegs().isEmpty()) {
            transactionType = ((OptionPosition) currentOrder.getLegs().get(0)).getSide();
        }
        updateLegVisibility(strategy);
        OrderPriceType orderType = currentOrder.getOrderType();
        updateOrderTypeForStrategy(strategy);
        updateDuration(strategy, orderType);
        updateAllOrNone(strategy, orderType);
        hideLoading();
        // Expirations come back through onItemsRefreshed, which validates strikes and then streams
        // quotes.
        eventHelper.fetchExpirationsWithStrikes(order.getSymbol());
    }

    /**
     * Quantity accepts unsigned numbers while limit and stop accept signed ones;
     * validateOrderInputs rejects negatives only for Basic.
     */
    private void initTextFilters() {
        edit_op_qty.setFilters(new InputFilter[]{ NumericInputFilters.NUMERIC_FILTER });
        edit_limit.setFilters(new InputFilter[]{ NumericInputFilters.SIGNED_NUMERIC_FILTER });
        edit_op_stop.setFilters(new InputFilter[]{ NumericInputFilters.SIGNED_NUMERIC_FILTER });
        showPreviewButtons();
    }

    private Boolean isUnknownOrFreeform(app.trading.OptionStrategy strategy) {
        return strategy == app.trading.OptionStrategy.UnKnown || strategy == app.trading.OptionStrategy.Freeform;
    }

    /**
     * Returning false lets the platform still run its default Done handling after focus is cleared
     * and the keyboard hidden.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            v.clearFocus();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * New orders reset the ticket; existing orders return to the quote details of the current
     * security.
     */
    private void onNoStrikeDialogDismissed(DialogInterface dialogInterface, int i) {
        if (currentOrder == null) {
            return;
        }
        if (currentOrder.isNewOrder()) {
            reloadData();
        } else {
            openQuoteDetails(security);
        }
    }

    /**
     * Acknowledging the warning continues to the preview with the same response.
     */
    private void onWarnRetry(OrderResponse response, DialogInterface dialogInterface, int which) {
        showOrderPreview(response);
    }

    /**
     * Multi-leg load: onOrderTypePicked runs first because it resets limit visibility and may
     * clear the limit text, and the duration, all-or-none and limit are then restored from the
     * order.
     */
    private void loadDurationAndLimit(OptionStrategy order) {
        onOrderTypePicked(order.getOrderType());
        duration = order.getUnderlying();
        durationTv.setText(duration.getDescription());
        updateLegVisibility(strategy);
        switchAllOrNone.setChecked(order.isAllOrNone());
        // Without saved price text the limit is recomputed from the legs (skipped for rollovers);
        // otherwise the order's own limit is shown.
        if (order.getPriceText() == null || order.getPriceText().equals("")) {
            fillLimitFromOrder();
        } else {
            edit_limit.setText(DateUtils2.formatPrice(order.getLimitPrice()));
        }
    }

    /**
     * Basic orders restore every field from their single leg; other strategies restore order type,
     * duration and price only.
     */
    private void loadOrder(OptionStrategy order) {
        if (order.getStrategyType() == app.trading.OptionStrategy.Basic) {
            populateFromOrder(order);
        } else {
            loadDurationAndLimit(order);
        }
    }

    /**
     * Fills the form from a basic order.
     */
    private void populateFromOrder(OptionStrategy order) {
        // Reads the first leg, so the order must have at least one.
        OptionPosition pos = (OptionPosition) order.getLegs().get(0);
        transactionType = pos.getSide();
        transactionTypeTv.setText(transactionType.getDescription());
        orderType = order.getOrderType();
        mOrderTypeTv.setText(orderType.getDescription());
        duration = order.getUnderlying();
        durationTv.setText(duration.getDescription());
        updateLimitVisibility(order.getOrderType());
        if (order.getOrderType() != null) {
            updateAllOrNoneForOrderType(order.getOrderType());
        }
        // A zero quantity shows an empty field rather than "0"; other quantities are shown as
        // signed whole numbers.
        if (Math.abs(pos.getQuantity()) > 0) {
            edit_op_qty.setText(NumberFormatter.formatSignedWhole(pos.getQuantity()));
        } else {
            edit_op_qty.setText("");
        }
        layout_op_basedon.setVisibility(View.GONE);
        // Without saved price text the prices are refilled from quotes; otherwise the stop is
        // shown as a positive number.
        if (order.getPriceText() == null || order.getPriceText().equals("")) {
            updatePriceFields(pos.getSide(), order.getOrderType());
        } else {
            edit_op_stop.setText(DateUtils2.formatPrice(Math.abs(order.getStopPrice())));
            // Change orders show the order's limit, and other orders show the first leg's price
            // when a leg exists.
            if (order.isChangeOrder()) {
                edit_limit.setText(DateUtils2.formatPrice(order.getLimitPrice()));
            } else {
                if (order.getLegs().size() > 0) {
                    edit_limit.setText(DateUtils2.formatPrice(((OptionPosition) order.getLegs()
                            .get(0))
                            .getPrice()));
                } else {
                    edit_limit.setText(DateUtils2.formatPrice(order.getLimitPrice()));
                }
            }
        }
        switchAllOrNone.setChecked(order.isAllOrNone());
    }


    /**
     * Basic orders take their side from the first leg and use the plain limit hint; every strategy
     * then sets limit and stop visibility from the order type.
     */
    private void refreshBasicLimitHint() {
        if (currentOrder.getStrategyType() == app.trading.OptionStrategy.Basic) {
            transactionType = ((OptionPosition) currentOrder.getLegs().get(0)).getSide();
            transactionTypeTv.setText(transactionType.getDescription());
            layout_op_limit.setHint(getResources().getString(R.string.limit));
            layout_op_basedon.setVisibility(View.GONE);
        }
        updateLimitVisibility(currentOrder.getOrderType());
    }

    private void syncQuoteFromCache() {
        // The cached quote replaces the security only when both exist and their symbols differ.
        Quote2 quote = Session.getInstance().getQuote();
        if (quote != null && security != null) {
            if (!quote.getSymbol()
                    .equals(security.getSymbol())) {
                security = quote;
            }
        }
    }

    private void syncStrategyFromCache() {
        // With quotes loaded only the strategy label is updated and this.strategy is left as is;
        // with no quotes the whole ticket is reset.
        app.trading.OptionStrategy strategy = Session.getInstance()
                .getAccount();
        if (quotes != null) {
            if (strategy != null && this.strategy != strategy) {
                strategyTypeTv.setText(strategy.getDescription());
            }
        } else {
            reloadData();
        }
    }

    private void updateAllOrNoneForOrderType(OrderPriceType orderType) {
        // All-or-none is offered only for limit, stop and stop-limit orders of at least 50
        // contracts: 49 leaves it disabled and 50 enables it.
        switch (orderType) {
            case StopLimit:
            case Limit:
            case Stop:
                double qty = orderHelper.parseNumber(edit_op_qty.getText()
                        .toString());
                setAllOrNoneEnabled(qty >= 50);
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
     * Filters go on before the tracker and form are built; the presenter then starts loading the
     * quote.
     */
    private void initView() {
        initTextFilters();
        ticketHelper = new OptionQuoteTracker(getContext(), rootView,
                true);
        setupTradeForm();
        orderHelper.refreshQuote();
    }

    /**
     * The switch is unchecked on every call, so each quantity edit clears a previous all-or-none
     * choice.
     */
    private void updateAllOrNone(app.trading.OptionStrategy strategy, OrderPriceType orderType) {
        switchAllOrNone.setChecked(false);
        if (strategy == app.trading.OptionStrategy.Basic && orderType != null) {
            updateAllOrNoneForOrderType(orderType);
        } else {
            setAllOrNoneEnabled(false);
        }
    }

    /**
     * typeEnabled governs the strategy picker and orderEnabled the order fields, while cancel
     * stays enabled in every state.
     */
    private void setFormEnabled(boolean typeEnabled, boolean orderEnabled) {
        //Rollover orders keep the strategy field disabled
        if (currentOrder != null && currentOrder.getStrategyType() == app.trading.OptionStrategy.Rollover) {
            strategyTypeTv.setEnabled(false);
        } else {
            strategyTypeTv.setEnabled(typeEnabled);
        }
        strategyTypeImage.setEnabled(typeEnabled);
        estTotalTv.setEnabled(orderEnabled);
        estTotalValueTv.setEnabled(orderEnabled);
        estTotalExcludesTv.setEnabled(orderEnabled);
        edit_limit.setEnabled(orderEnabled);
        edit_op_qty.setEnabled(orderEnabled);
        edit_op_stop.setEnabled(orderEnabled);
        edit_limit.setFocusableInTouchMode(orderEnabled);
        edit_op_stop.setFocusableInTouchMode(orderEnabled);
        durationImage.setEnabled(orderEnabled);
        mOrderTypeTv.setEnabled(orderEnabled);
        orderTypeImage.setEnabled(orderEnabled);
        transactionTypeTv.setEnabled(orderEnabled);
        transactionTypeImage.setEnabled(orderEnabled);
        btn_cancel.setEnabled(true);
        btn_preview.setEnabled(orderEnabled);
        estTotalValueTv.setEnabled(orderEnabled);
        edit_op_qty.setOnEditorActionListener(editorActionListener);
        edit_limit.setOnEditorActionListener(editorActionListener);
    }

    /**
     * A null order type is treated as Limit; NetDebit, NetCredit and Even also fall to the default
     * case and show the limit field with the plain limit hint.
     */
    private void updateLimitVisibility(OrderPriceType orderType) {
        if (orderType == null) {
            orderType = OrderPriceType.Limit;
        }
        switch (orderType) {
            case Stop:
                layout_op_limit.setVisibility(View.GONE);
                layout_op_stop.setVisibility(View.VISIBLE);
                break;
            case StopLimit:
                layout_op_limit.setVisibility(View.VISIBLE);
                layout_op_stop.setVisibility(View.VISIBLE);
                break;
            case Market:
                layout_op_limit.setVisibility(View.GONE);
                layout_op_stop.setVisibility(View.GONE);
                break;
            default:
                layout_op_limit.setVisibility(View.VISIBLE);
                layout_op_limit.setHint(getString(R.string.limit));
                layout_op_stop.setVisibility(View.GONE);
                break;
        }
    }

    private void updateDuration(app.trading.OptionStrategy strategy, OrderPriceType ot) {
        // Always takes the first duration offered for the strategy and order type, so changing
        // either replaces any duration the user picked.
        ArrayList<Duration> lists = Duration.getOptionDurationList(strategy, ot);
        duration = lists.get(0);
        durationTv.setText(duration.getDescription());
        //Disable duration for market orders.
        durationImage.setEnabled(ot != OrderPriceType.Market);
        durationTv.setEnabled(ot != OrderPriceType.Market);
    }

    private void updateEstimatedTotal(TransactionType transType, OrderPriceType orderType) {
        estTotalValueTv.setText(formatEstimatedTotal(transType, orderType));
    }

    /**
     * Recomputes the order totals from the legs and shows the resulting limit; rollovers are
     * skipped because applyRolloverPrice sets their price.
     */
    private void fillLimitFromOrder() {
        if (currentOrder.getStrategyType() != app.trading.OptionStrategy.Rollover) {
            OrderAmountFormatter.updateOrderTotals(currentOrder);
            edit_limit.setText(DateUtils2.formatPrice(currentOrder.getLimitPrice()));
        }
    }

    /**
     * Basic pricing from the first quote. The stop text is the order's stop through
     * String.valueOf, so an unset stop shows as "0.0"; Market and any other type clear both
     * fields.
     */
    private void fillPriceFields(OrderPriceType orderType) {
        Quote2 quote = quotes.get(0);
        String stop = String.valueOf(currentOrder.getStopPrice());
        switch (orderType) {
            case StopLimit:
            case Limit:
                edit_limit.setText(formatQuotePrice(quote));
                edit_op_stop.setText(stop);
                break;
            case Stop:
                edit_op_stop.setText(stop);
                break;
            default:
                edit_op_stop.setText("");
                edit_limit.setText("");
                break;
        }
    }

    /**
     * Does nothing until quotes exist; multi-leg change orders keep the prices they were loaded
     * with.
     */
    private void updatePriceFields(TransactionType transType, OrderPriceType orderType) {
        if (hasQuotes()) {
            if (strategy == app.trading.OptionStrategy.Basic) {
                fillPriceFields(orderType);
            } else if (!currentOrder.isChangeOrder()) {
                fillLimitFromOrder();
            }
        }
    }

    /**
     * Locks the form except for the price fields.
     */
    private void setReadOnlyMode() {
        // Used for change orders: only limit and stop stay editable, while quantity, side, order
        // type, duration and strategy are locked.
        strategyTypeTv.setEnabled(false);
        strategyTypeImage.setEnabled(false);
        durationTv.setEnabled(false);
        durationImage.setEnabled(false);
        mOrderTypeTv.setEnabled(false);
        orderTypeImage.setEnabled(false);
        transactionTypeTv.setEnabled(false);
        transactionTypeImage.setEnabled(false);
        switchAllOrNone.setEnabled(false);
        edit_op_qty.setEnabled(false);
        edit_op_qty.setFocusableInTouchMode(false);
        edit_limit.setEnabled(true);
        edit_op_stop.setEnabled(true);
        edit_limit.setFocusableInTouchMode(true);
        edit_op_stop.setFocusableInTouchMode(true);
        btn_cancel.setEnabled(true);
        showPreviewButtons();
        btn_preview.setEnabled(true);
        estTotalValueTv.setEnabled(true);
    }

    private void updateOrderTypeFromCost(double totalCost) {
        // For multi-leg orders other than rollovers the sign of the cost picks the order type: 150
        // gives NetDebit, -75 gives NetCredit and 0 gives Even. Basic and Rollover keep the
        // current type.
        if (currentOrder.getStrategyType() != app.trading.OptionStrategy.Basic && currentOrder.getStrategyType() != app.trading.OptionStrategy.Rollover) {
            if (totalCost > 0) {
                orderType = OrderPriceType.NetDebit;
                mOrderTypeTv.setText(orderType.getDescription());
            } else if (totalCost < 0) {
                orderType = OrderPriceType.NetCredit;
                mOrderTypeTv.setText(orderType.getDescription());
            } else {
                orderType = OrderPriceType.Even;
                mOrderTypeTv.setText(orderType.getDescription());
            }
        }
        // Even and Market hide the price field; net types recompute the limit from the legs and
        // show it with the price hint.
        switch (orderType) {
            case Market:
            case Even:
                layout_op_limit.setVisibility(View.GONE);
                break;
            case NetCredit:
            case NetDebit:
                fillLimitFromOrder();
                layout_op_limit.setHint(getString(R.string.price));
                layout_op_limit.setVisibility(View.VISIBLE);
                break;
            case Limit:
            case StopLimit:
                layout_op_limit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateOrderTypeForStrategy(app.trading.OptionStrategy strategy) {
        // The first order type listed for the strategy becomes the default.
        if (strategy == app.trading.OptionStrategy.Freeform) {
            strategyTypeTv.setEnabled(true);
        }
        orderType = OrderPriceType.getListsByStrategy(strategy).get(0);
        // Rollover instead keeps currentOrder's own order type, so currentOrder must be set, and
        // it locks the strategy and hides the transaction layout.
        if (strategy == app.trading.OptionStrategy.Rollover) {
            orderType = currentOrder.getOrderType();
            strategyTypeTv.setEnabled(false);
            strategyTypeImage.setVisibility(View.GONE);
            layout_op_transaction.setVisibility(View.GONE);
        }
        mOrderTypeTv.setText(orderType.getDescription());
        OrderPriceType orderType = this.orderType;
        TransactionType transactType = this.transactionType;
        refreshOrderFields(transactType, orderType);
        // This check reads the field this.strategy, not the parameter: multi-leg strategies other
        // than Freeform show the price only for net types and clear it otherwise.
        if (this.strategy != app.trading.OptionStrategy.Basic && this.strategy != app.trading.OptionStrategy.Freeform) {
            switch (orderType) {
                case NetCredit:
                case NetDebit:
                    layout_op_limit.setVisibility(View.VISIBLE);
                    break;
                default:
                    edit_limit.setText("");
                    layout_op_limit.setVisibility(View.GONE);
                    break;
            }
        }
        updateEstimatedTotal(transactType, orderType);
    }

    /**
     * Runs in this order: reset duration, all-or-none, limit and stop visibility, then refill
     * prices; the based-on selector is always hidden.
     */
    private void refreshOrderFields(TransactionType transactType, OrderPriceType orderType) {
        updateDuration(this.strategy, orderType);
        updateAllOrNone(this.strategy, orderType);
        updateLimitVisibility(orderType);
        updatePriceFields(this.transactionType, orderType);
        layout_op_basedon.setVisibility(View.GONE);
    }

    private void onStrategyChanged(app.trading.OptionStrategy strategy) {
        // Without quotes the form is only adjusted for the new strategy and analytics records the
        // symbol as "null".
        if (quotes == null || quotes.size() <= 0) {
            updateLegVisibility(strategy);
            updateOrderTypeForStrategy(strategy);
            updateDuration(strategy, orderType);
            this.logAnalytics(strategy.getDescription(), "null");
        } else if (security != null && currentOrder != null) {
            Session.getInstance().setAccount(currentOrder.getStrategyType());
            Quote2 quote = security;
            OptionSelection session = new OptionSelection();
            session.setSelectedOption(strategy);
            session.setSelectedIndex(((OptionPosition) currentOrder.getLegs()
                    .get(0))
                    .getIndex());
            quote.setSession(session);
            openQuoteDetails(quote);
        } else if (currentOrder != null) {
            Session.getInstance().setAccount(currentOrder.getStrategyType());
            parentFragment.setProgressLabel(true, getString(R.string.quotes_loading_msg));
            subscriptions.fetchQuotes(currentOrder.getSymbol());
        } else if (security != null) {
            parentFragment.setProgressLabel(true, getString(R.string.quotes_loading_msg));
            Session.getInstance().setAccount(strategy);
            subscriptions.fetchQuotes(security.getSymbol());
        }
    }

    /**
     * Switches between the level-0 notice and the full ticket according to the account's options
     * trading level.
     */
    public void updateTradingVisibility() {
        if (OptionsTradingLevel.optionsTradingNotAllowed()) {
            layout_option_level0.setVisibility(View.VISIBLE);
            layout_option_strategies.setVisibility(View.GONE);
            layout_option_main.setVisibility(View.GONE);
        } else {
            layout_option_level0.setVisibility(View.GONE);
            layout_option_strategies.setVisibility(View.VISIBLE);
            layout_option_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is refreshed before the base class handles the tab refresh, so a change in
     * trading level shows at once.
     */
    @Override
    public void refreshIfOnTradesTab() {
        updateTradingVisibility();
        super.refreshIfOnTradesTab();
    }

    /**
     * Drops any current order and makes quotes hold this one quote, reusing the list when one
     * exists.
     */
    public void setQuoteInput(Quote2 quote) {
        currentOrder = null;
        if (quotes != null)
            quotes.clear();
        else
            quotes = new ArrayList<Quote2>();
        this.security = quote;
        quotes.add(quote);
    }

    /**
     * Puts the ticket back to a blank Basic buy-to-open limit order and clears the Session
     * strategy and quote and the pending InvestState options settings, so an old action is not
     * replayed.
     */
    @Override
    protected void reloadData() {
        setBasicStrategy(false);
        ticketHelper.reset();
        strategy = app.trading.OptionStrategy.Basic;

        if (strategy.getDescription() != null) { strategyTypeTv.setText(strategy.getDescription()); }

        transactionType = TransactionType.BuyToOpen;
        if (transactionType.getDescription() != null) { transactionTypeTv.setText(transactionType.getDescription()); }

        orderType = OrderPriceType.Limit;
        if (orderType.getDescription() != null) { mOrderTypeTv.setText(orderType.getDescription()); }

        // Duration is not reset here; the label only shows the last duration when one exists.
        if (duration != null && duration.getDescription() != null) { durationTv.setText(duration.getDescription()); }

        security = null;
        quotes = null;

        Session.getInstance().setAccount(null);
        Session.getInstance().setQuote(null);

        updateLimitVisibility(orderType);
        edit_op_qty.setText("");
        edit_op_stop.setText("");
        currentOrder = null;
        pendingOrder = null;

        showPreviewButtons();
        setFormEnabled(true, false);
        updateLegVisibility(strategy);
        edit_limit.clearFocus();
        InvestState.getInstance().clearOptionsSettings();
        // Re-arms pending-action handling for the next resume.
        skipResumeLoad = true;
        strategyTypeImage.setVisibility(View.VISIBLE);
        layout_op_transaction.setVisibility(View.VISIBLE);
        // Cleared so resolveSide falls back to the sign of the amount for Market orders.
        previousOrderType = null;
    }

    @Override
    protected List<OrderPriceType> getOrderTypes() {
        // The order types offered depend on the strategy picked on the form.
        return OrderPriceType.getListsByStrategy(strategy);
    }

    @Override
    protected void prepareLimitInput() {
        // Limit is preferred when the strategy offers it; otherwise setDefaultOrderType picks a
        // net type.
        List<OrderPriceType> orderTypes = getOrderTypes();
        /*Find default order type*/
        if (orderTypes.contains(OrderPriceType.Limit)) {
            onOrderTypePicked(OrderPriceType.Limit);
        } else {
            setDefaultOrderType();
        }
    }

    @Override
    protected List<TransactionType> getTransactionTypes() {
        return TransactionType.getOptionList();
    }

    /**
     * Request code 44 is the one showOrderError uses when margin was requested; an OK result there
     * resubmits the preview through clearWarnings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44 &&
                resultCode == Activity.RESULT_OK) {
            clearWarnings();
        }
    }

    /**
     * The listNavigator cast needs the hosting activity to be an SDHomeActivity; any other host
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        listNavigator = (SDHomeActivity) getContext();
    }

    /**
     * Any change of the based-on text recomputes the estimated total.
     */
    @OnTextChanged(R.id.et_optionsBasedOn)
    public void onBasedOnChanged() {
        updateEstimatedTotal(transactionType, orderType);
    }

    /**
     * Picker titles and values go to the navigator in a bundle under LIST_VALUES and LIST_TITLE.
     */
    @OnClick(R.id.et_optionsBasedOn)
    public void onClickBasedOn() {
        ArrayList<String> names = basedOnDescriptions(basedOnOptions);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("LIST_VALUES", names);
        bundle.putString("LIST_TITLE", getString(R.string.select_based_on));
        listNavigator.onFragmentResumed(this, bundle);
    }

    /**
     * The duration choices match those updateDuration uses, so the list depends on the current
     * strategy and order type.
     */
    @OnClick(R.id.et_optionsDuration)
    public void onClickDuration() {
        ArrayList<Duration> lists = Duration.getOptionDurationList(strategy, orderType);
        ArrayList<String> names = durationDescriptions(lists);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("LIST_VALUES", names);
        bundle.putString("LIST_TITLE", getString(R.string.select_duration));
        listNavigator.onFragmentStarted(this, bundle);
    }

    /**
     * Both buttons are briefly disabled to block repeated taps; when the inputs pass validation,
     * the cost and its debit or credit side go to the presenter's buying-power check for the
     * selected account.
     */
    @OnClick(R.id.btn_preview)
    public void onClickPreview(InvestButton previewButton) {
        previewButton.disableTemporarily();
        btn_cancel.disableTemporarily();
        if (validateOrderInputs()) {
            double cost = calculateCost(transactionType, orderType);
            orderHelper.validateBuyingPower(
                    cost, this.resolveSide(cost, transactionType, orderType), InvestState.getInstance().getOptionsData().getSelectedAccount());
        }
    }

    /**
     * The list is reloaded each time from the account's level; the flag makes the next onResume
     * skip trackTradeStart.
     */
    @OnClick(R.id.layout_op_strategytype)
    public void onClickStrategy() {
        loadStrategyList(false);
        strategyNames = strategyDescriptions(strategyOptions);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("LIST_VALUES", strategyNames);
        bundle.putString("LIST_TITLE", getString(R.string.select_strategy));
        bundle.putBoolean("LIST_TYPE_STRATEGY", true);
        listNavigator.onOptionsFragmentCreated(this, bundle);
        strategyPickerOpen = true;
    }

    /**
     * The presenter and data controllers are created once here and survive the retained instance;
     * this fragment listens for the quote replies.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setHasOptionsMenu(true);
        orderHelper = new OrderPreviewPresenter(this);
        subscriptions = new QuotesDataController(getContext());
        subscriptions.setListener(this);
        eventHelper = new OptionsDataController(getContext(), this);
    }

    /**
     * Views are bound before initView, because initView uses the bound fields and rootView.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.trades_optionsticket, container,
                /* attachToRoot= */ false);
        unbinder2 = ButterKnife.bind(this, rootView);
        initView();
        parentFragment = (TradeFragment) getParentFragment();
        return rootView;
    }

    /**
     * Drops the bindings, disposes the presenter's work and clears state so the retained fragment
     * keeps no order or quote once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder2 != null) { unbinder2.unbind(); }
        if (orderHelper != null) { orderHelper.disposeAll(); }
        eventHelper = null;
        ticketHelper = null;
        strategy = null;
        transactionType = null;
        orderType = null;
        duration = null;
        if (strategyOptions != null) { strategyOptions.clear(); }
        if (basedOnOptions != null) { basedOnOptions.clear(); }
        if (strategyNames != null) { strategyNames.clear(); }
        currentOrder = null;
        pendingOrder = null;
        quotes = null;
        orderHelper = null;
        parentFragment = null;
    }

    /**
     * Focus and keyboard are cleared only when the activity is not finishing.
     */
    @Override
    public void onPause() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            clearFieldFocus();
            hideKeyboard(getView());
        }
        super.onPause();
    }

    /**
     * Pending actions run only when skipResumeLoad is true; a false value makes this resume skip
     * them and re-arms the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !getActivity().isFinishing()) {
            userVisible = true;
            if (skipResumeLoad) {
                handlePendingActions();
            } else {
                skipResumeLoad = true;
            }
            // Each resume records a trade start unless it follows the strategy picker.
            if (this.userVisible && getContext() != null && !strategyPickerOpen) {
                trackTradeStart();
            }
            strategyPickerOpen = false;
        }
    }

    /**
     * Only approved accounts get the pending action, and for the Option trading level the stocks
     * tab is selected before the options tab.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Approved accounts apply the pending action (an option's switches the parent to the
        // options tab) and handle pending actions at once.
        if (InvestState.getInstance().getOptionsApproved()) {
            parentFragment.showTradeFromAction();
            if (InvestState.getInstance().getTradingLevel() == AssetClass.Option) {
                parentFragment.selectStocksTab();
                parentFragment.selectOptionsTab();
            }
            handlePendingActions();
        }
    }

    /**
     * Tracking when each trading form started.
     */
    private void trackTradeStart() {
        // Nothing is recorded when options trading is not allowed or no strategy is set.
        if (OptionsTradingLevel.optionsTradingNotAllowed()) {
            return;
        }
        if (strategy != null && strategy.getDescription() != null) {

            HashMap<String, Object> data = new HashMap<>();
            data.put("analytics.strategy", strategy.getDescription());

            // A missing order or symbol is recorded as the text "null", here and in the
            // InvestState account id.
            if (currentOrder != null && currentOrder.getSymbol() != null) {
                data.put("analytics.tickerSymbol", currentOrder.getSymbol());
            } else {
                data.put("analytics.tickerSymbol", "null");
            }
            data.put("analytics.formName", "Options");
            data.put("analytics.stepName", "Step1");
            AnalyticsTracker.getInstance()
                    .trackPageState("Options",
                            "Invest",
                            "Trade",
                            data);
            AnalyticsTracker.getInstance()
                    .trackAction("TradeOptions",
                            "Start Transaction");
            // The strategy description and symbol are also left in InvestState for later screens.
            InvestState.getInstance().setSessionToken(strategy.getDescription());
            if (currentOrder != null && currentOrder.getSymbol() != null) {
                InvestState.getInstance().setAccountId(currentOrder.getSymbol());
            } else {
                InvestState.getInstance().setAccountId("null");
            }
        }
    }

    /**
     * Skipped when options trading is not allowed.
     */
    private void clearFieldFocus() {
        if (OptionsTradingLevel.optionsTradingNotAllowed()) {
            return;
        }
        edit_op_qty.clearFocus();
        edit_limit.clearFocus();
        edit_op_stop.clearFocus();
    }

    /**
     * Like trackTradeStart but without the start action; it runs only while attached to a context.
     */
    private void logAnalytics(String strategy, String symbol) {
        if (getContext() != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("analytics.strategy", strategy);
            data.put("analytics.tickerSymbol", symbol);
            AnalyticsTracker.getInstance()
                    .trackPageState("Options",
                            "Invest",
                            "Trade",
                            data);
            InvestState.getInstance().setSessionToken(strategy);
            InvestState.getInstance().setAccountId(symbol);
        }
    }

    /**
     * Setting the text fires onBasedOnChanged, which recomputes the total.
     */
    public void onBasedOnPicked(PriceType type) {
        basedonTv.setText(type.getDescription());
    }

    /**
     * Only stores the chosen duration; updateDuration later replaces it whenever strategy or order
     * type changes.
     */
    public void onDurationPicked(Duration duration) {
        this.duration = duration;
        durationTv.setText(duration.getDescription());
    }

    /**
     * previousOrderType is taken from the order before it is overwritten, so resolveSide can keep
     * the side when Market follows a net type; currentOrder must be set.
     */
    public void onOrderTypePicked(OrderPriceType type) {
        previousOrderType = currentOrder.getOrderType();
        currentOrder.setOrderType(type);
        // Makes the next onResume skip pending actions once.
        skipResumeLoad = false;
        this.orderType = type;
        mOrderTypeTv.setText(orderType.getDescription());
        TransactionType transactType = this.transactionType;
        refreshOrderFields(transactType, orderType);
        // Multi-leg rules: Market refreshes the net price and hides the price field; net types
        // show it; any other type clears and hides it.
        if (currentOrder.getStrategyType() != app.trading.OptionStrategy.Basic) {
            switch (orderType) {
                case Market:
                    orderHelper.updateNetPrice(currentOrder);
                    edit_limit.setText("");
                    layout_op_limit.setVisibility(View.GONE);
                    break;
                case NetCredit:
                case NetDebit:
                    layout_op_limit.setVisibility(View.VISIBLE);
                    layout_op_limit.setHint(getString(R.string.price));
                    // Rollover net orders take the net ask or bid at once instead of a typed
                    // price.
                    if (currentOrder.getStrategyType() == app.trading.OptionStrategy.Rollover) {
                        //Rollover uses the net ask or bid as price
                        applyRolloverPrice();
                    }
                    break;
                default:
                    edit_limit.setText("");
                    layout_op_limit.setVisibility(View.GONE);
                    break;
            }
        }
        updateEstimatedTotal(transactType, orderType);
        updateQuotePrices();
    }

    public void onStrategyPicked(app.trading.OptionStrategy strategy) {
        this.strategy = strategy;
        strategyTypeTv.setText(strategy.getDescription());
        onStrategyChanged(this.strategy);
    }

    /**
     * Ignored while the field is disabled; only Basic orders pass the side to the tracker.
     */
    public void onTransactionTypePicked(TransactionType type) {
        if (transactionTypeTv.isEnabled()) {
            this.transactionType = type;
            transactionTypeTv.setText(type.getDescription());
            if (this.strategy == app.trading.OptionStrategy.Basic) {
                ticketHelper.setTransactionType(transactionType);
            }
            OrderPriceType orderType = this.orderType;
            // Duration, prices and total follow the new side, for example a Basic limit switches
            // between ask and bid.
            updateDuration(this.strategy, orderType);
            updatePriceFields(transactionType, orderType);
            updateEstimatedTotal(transactionType, orderType);
        }
    }

    /**
     * Main quote reply. It assigns quotes and binds the order, then takes one of four branches:
     * leg edit, change order, prefilled order or new order. It needs currentOrder set, and any
     * exception is only logged.
     */
    @Override
    public void onListsLoaded(ArrayList<Quote2> results) {
        try {
            // For change and prefilled orders the last quote's selection is cleared before
            // positions are updated.
            if (results != null && !results.isEmpty()
                    && (currentOrder.isChangeOrder() || currentOrder.isPrefilled())) {
                results.get(results.size() - 1).clearSelection();
            }
            orderHelper.updatePositions(currentOrder, results);
            quotes = results;
            updateQuotePrices();
            if (refreshRequested) {
                refreshRequested = false;
            }
            orderHelper.updatePositions(currentOrder, results);
            ticketHelper.bindOrder(currentOrder, this);

            // Leg-edit branch: totals are recomputed and the order type follows their sign. For
            // example a limit of 1.35 with quantity 2.7 gives (int) 2, so 2.70 and NetDebit.
            if (quoteRefreshPending) {
                quoteRefreshPending = false;
                OrderAmountFormatter.updateOrderTotals(currentOrder);
                updateOrderTypeFromCost(BigDecimal.valueOf(currentOrder.getLimitPrice())
                        .multiply(BigDecimal.valueOf((int) currentOrder.getQuantity()))
                        .doubleValue());
                updatePriceFields(transactionType, orderType);
                parentFragment.setProgressLabel(false, "");
                if (currentOrder.getStrategyType() == app.trading.OptionStrategy.Rollover) {
                    applyRolloverPrice();
                }
                //The attribution is left unchanged after a leg edit
                return;
            } else if (currentOrder.isChangeOrder()) {
                loadOrder(currentOrder);
                setReadOnlyMode();
            } else if (currentOrder.isPrefilled()) {
                double limit = Math.abs(currentOrder.getLimitPrice());
                int legLots = (int) currentOrder.getQuantity();
                setFormEnabled(true, true);
                loadOrder(currentOrder);
                //Overwrite loadOrder to show updated values
                currentOrder.setLimitPrice(limit);
                currentOrder.setQuantity(legLots);
                edit_limit.setText(formatQuantity(currentOrder.getLimitPrice()));
                updateEstimatedTotal(transactionType, orderType);
            } else {
                // Rollovers price at the net ask or bid; other new orders start from the mid
                // price, whose sign seeds the order type below.
                BigDecimal defaultPrice = BigDecimal.valueOf(0);
                if (currentOrder.getStrategyType() == app.trading.OptionStrategy.Rollover) {
                    applyRolloverPrice();
                } else {
                    OrderAmountFormatter.updateOrderTotals(currentOrder);
                    defaultPrice = BigDecimal.valueOf(getMidPrice());
                }

                // An UnKnown or Freeform order loads with its order fields enabled, while a
                // Freeform order also keeps the strategy picker disabled.
                if (newOrderPending) {
                    if (currentOrder != null & currentOrder.getStrategyType() != app.trading.OptionStrategy.Freeform) {
                        //Enable order limit & quantity fields that require values
                        setFormEnabled(true, true);
                    } else {
                        setFormEnabled(false, true);
                    }
                    newOrderPending = false;
                } else {
                    setFormEnabled(true, true);
                }
                // First load of a fresh order: the default order type is applied and the quantity
                // field is filled from the first leg for Basic and Rollover.
                if (resetOnLoad) {
                    updateOrderTypeForStrategy(currentOrder.getStrategyType());
                    //Choose order type by default if needed
                    updateOrderTypeFromCost(defaultPrice.doubleValue());
                    OptionPosition pos = (OptionPosition) currentOrder.getLegs().get(0);
                    if (currentOrder.getStrategyType() == app.trading.OptionStrategy.Basic) {
                        transactionType = pos.getSide();
                        transactionTypeTv.setText(transactionType.getDescription());
                    }
                    if ((currentOrder.getStrategyType() == app.trading.OptionStrategy.Basic || currentOrder.getStrategyType() == app.trading.OptionStrategy.Rollover) && Double.compare(pos.getQuantity(), 0.0) != 0) {
                        edit_op_qty.setText(NumberFormatter.formatAuto(pos.getQuantity()));
                    } else {
                        edit_op_qty.setText("");
                    }
                    resetOnLoad = false;
                } else {
                    refreshBasicLimitHint();
                    if (currentOrder.getStrategyType() != app.trading.OptionStrategy.Basic) {
                        //Calculate summary details if needed
                        updateOrderTypeFromCost(defaultPrice.doubleValue());
                        layout_op_limit.setHint(getString(R.string.price));
                        edit_limit.setText(DateUtils2.formatPrice(currentOrder.getLimitPrice()));
                    }
                    updatePriceFields(transactionType, orderType);
                    updateQuotePrices();
                }
                parentFragment.setProgressLabel(false, "");
            }
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.toString());
        } finally {
            parentFragment.setProgressLabel(false, "");
            parentFragment.stopRefreshing();
        }
        // The attribution shows the later of the last quote's ask and bid times.
        if (attributionView != null && results != null && !results.isEmpty()) {
            // Get the quote time from the last retrieved quote so that it
            // shows the time of the last updated quote.
            Quote2 quote = results.get(results.size() - 1);
            Date time = DateUtils2.latest(quote.getAskTime(), quote.getBidTime());
            attributionView.updateAttribution(true, time);
        }
    }

    /**
     * Also reached from onActivityResult; the form is copied into the order before the request is
     * built, so the preview reflects the current fields.
     */
    @Override
    public void clearWarnings() {
        submitOrderValues();
        PositionRequest request = OrderRequestBuilder.buildRequest(currentOrder);
        showError3(getString(R.string.preview_loading));
        orderHelper.requestPreview(request);
    }

    /**
     * Opens the insufficient-funds screen with the buying power and total cost, passing true for
     * the margin warning.
     */
    @Override
    public void showBuyingPowerWarning(
            double buyingPower,
            double totalCost,
            int legLots) {
        showContent();
        Intent intent = InsufficientFundsActivity.Companion.newFundsIntent(
                /* context= */
                requireContext(), buyingPower, totalCost, /* marginWarning= */
                true);
        startActivity(intent);
    }

    /**
     * Error 206 on an account without margin uses request code 44, so an OK result resubmits; any
     * other error uses 45, which onActivityResult ignores.
     */
    @Override
    public void showOrderError(int errorCode) {
        showContent();
        marginRequested = errorCode == 206 &&
                InvestState.getInstance().getOptionsData().getSelectedAccount()
                        .getMarginType() == MarginStatus.NoMarginEnabled;
        final int requestCode = marginRequested ? 44 : 45;
        startActivityForResult(InsufficientFundsActivity.Companion.newErrorIntent(requireContext(), errorCode), requestCode);
    }

    /**
     * Response fields are copied into currentOrder before the preview opens, and the margin flag
     * passed on is true only when a security exists and is marginable.
     */
    @Override
    public void showOrderPreview(OrderResponse response) {
        orderHelper.copyOrderFields(response, currentOrder);
        showContent();
        orderHelper.openPreviewActivity(
                currentOrder, currentOrder.getSymbol(), this, getContext(),
                security != null
                && security.isMarginable(), marginRequested, false);
    }

    /**
     * Anything that is missing, already processed or not an option simply resets the ticket.
     */
    public void onTradeTabAction(BaseOrder action) {
        if (action == null || action.isProcessed() || action.getInstrumentType() != SecurityType.Option) {
            reloadData();
            return;
        }
        skipResumeLoad = false;
        if (action.getQuote() != null) {
            action.getQuote().clearSelection();
        }
        // skipResumeLoad is cleared first, but reloadData sets it back to true.
        reloadData();
        if (action instanceof OptionStrategy) {
            updateTradingVisibility();
            currentOrder = (OptionStrategy) action;
            // Orders that are neither prefilled nor change orders are marked resetOnLoad so
            // onListsLoaded applies defaults.
            if (!currentOrder.isPrefilled() &&
                    !currentOrder.isChangeOrder()) {
                resetOnLoad = true;
            }
            newOrderPending = isUnknownOrFreeform(currentOrder.getStrategyType());
            setBasicStrategy(newOrderPending);
            if (currentOrder.getStrategyType() != null) {
                strategyTypeTv.setText(currentOrder.getStrategyType()
                        .getDescription());
                strategy = currentOrder.getStrategyType();
            }
            // Change orders stream quotes straight away; other orders first fetch expirations
            // through onQuoteFilled.
            if (currentOrder.isChangeOrder()) {
                hideLoading();
                subscriptions.streamQuotes(OrderUtils.getSymbols(
                        currentOrder, true));
            } else {
                onQuoteFilled(action);
            }
        }
    }

    /**
     * Multi-leg non-Market orders take the typed limit directly, while Basic limits are applied
     * later in submitOrderValues. The stop is copied for every strategy.
     */
    @OnTextChanged({R.id.edit_limit, R.id.edit_op_stop})
    public void afterPriceChanged() {
        if (currentOrder != null) {
            if (strategy != null && strategy != app.trading.OptionStrategy.Basic
                    && orderType != OrderPriceType.Market) {
                double value = orderHelper.parseNumber(edit_limit.getText()
                        .toString());
                currentOrder.setLimitPrice(value);
            }
            double stop = orderHelper.parseNumber(edit_op_stop.getText()
                    .toString());
            currentOrder.setStopPrice(stop);
        }
        updateEstimatedTotal(transactionType, orderType);
    }

    /**
     * Basic, Rollover and not-yet-set strategies pass the quantity to the tracker; other
     * strategies only copy the limit, because their quantity field is hidden.
     */
    @OnTextChanged(R.id.edit_op_qty)
    public void afterQuantityChanged() {
        boolean isRollover = strategy == app.trading.OptionStrategy.Rollover;
        updateAllOrNone(strategy, orderType);
        if (strategy == null || strategy == app.trading.OptionStrategy.Basic || isRollover) {
            ticketHelper.updateQuantity(orderHelper.parseNumber(
                    edit_op_qty.getText()
                            .toString()), strategy == app.trading.OptionStrategy.Rollover);
        } else {
            if (currentOrder != null && orderType != OrderPriceType.Market) {
                double value = orderHelper.parseNumber(edit_limit.getText()
                        .toString());
                currentOrder.setLimitPrice(value);
            }
        }
        updateEstimatedTotal(transactionType, orderType);
        updateQuotePrices();
        // Rollover prices follow the new quantity through the net ask or bid.
        if (isRollover && currentOrder != null) {
            applyRolloverPrice();
        }
    }

    /**
     * Net ask over the order's legs; calculateEstimatedCost and applyRolloverPrice use it.
     */
    @Override
    public Double getAskPrice() {
        return OrderAmountFormatter.netPrice(currentOrder, QuoteSide.Ask);
    }

    /**
     * Content is shown again before the error is displayed.
     */
    @Override
    public void handleError(ServiceError error) {
        showContent();
        showData(error);
    }

    @Override
    public Double getBidPrice() {
        return OrderAmountFormatter.netPrice(currentOrder, QuoteSide.Bid);
    }

    @Override
    public Quote2 getSecurity() {
        return security;
    }

    /**
     * A tap on a leg opens the single-leg editor for that index.
     */
    @Override
    public void onOptionClick(OptionStrategy order, int legIndex) {
        openEditLeg(order, legIndex);
    }

    /**
     * This ticket takes no action on these list callbacks.
     */
    @Override
    public void onItemsLoaded(String tag, ArrayList<PositionItem> results) {
    }

    @Override
    public void onListDeleted(String tag) {
    }

    @Override
    public void onItemUpdated(String tag, QuoteDetailBuilder result) {
    }

    /**
     * Optionable quotes open quote details with the current strategy preselected; any other quote
     * clears the progress label and shows a notice.
     */
    @Override
    public void onItemAdded(String tag, Quote2 quote) {
        if (quote != null && quote.isOptionable()) {
            security = quote;
            //Open the single quote.
            OptionSelection selection = new OptionSelection();
            selection.setSelectedOption(strategy);
            quote.setSession(selection);
            openQuoteDetails(quote);
        } else {
            parentFragment.setProgressLabel(false, "");
            showErrorDialog(
                    getString(R.string.notice),
                    getString(R.string.option_nosupportsymbol_msg));
        }
        // The attribution is cleared when the quote is null.
        if (attributionView != null) {
            attributionView.updateAttribution(true,
                    quote == null ? null : DateUtils2.latest(quote.getAskTime(), quote.getBidTime()));
        }
    }

    @Override
    public void onItemRemoved(String tag, Quote2 quote) {
    }

    /**
     * Reply to fetchExpirationsWithStrikes. The picked strategy is written into the order before
     * its legs are checked against the new expirations.
     */
    @Override
    public void onItemsRefreshed(ArrayList<ExpiryInfo> results) {
        currentOrder.setStrategyType(strategy);
        // Legs are checked on a copy; only when every leg has a strike are the expirations applied
        // to currentOrder itself.
        if (hasValidLegsForOrder(results).equals(Boolean.TRUE)) {
            currentOrder.setQuotes(results);
            currentOrder.applyStrategyLegs(results);
            currentOrder.applyStrategyFlags();
            //Fill out any missing value from order leg
            if (currentOrder.getStrategyType() == app.trading.OptionStrategy.Rollover && !refreshRequested && !quoteRefreshPending) {
                DateUtils2.prepareLegs(currentOrder);
                orderHelper.updateStrike(currentOrder, results);
            }
            //attempt to refresh the quotes
            parentFragment.setProgressLabel(true, getString(R.string.quotes_loading_msg));
            subscriptions.streamQuotes(OrderUtils.getSymbols(
                    currentOrder, true));
        } else {
            // On dismissal the no-strike dialog resets a new order or returns to quote details.
            showDialog(
                    getString(R.string.notice),
                    getString(R.string.options_nostrike_msg),
                    /* buttonLabelA= */
                    null,
                    /* buttonLabelB= */
                    null,
                    this::onNoStrikeDialogDismissed,
                    /* listenerB= */
                    null);
            parentFragment.setProgressLabel(false, "");
        }
    }

    /**
     * Pending actions run here only once, before the first load, and only when the fragment is
     * already resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            if (!initialLoadDone) {
                handlePendingActions();
            }
        }
        if (this.userVisible && getContext() != null) {
            trackTradeStart();
        }
    }

    /**
     * When the order is not already NetDebit or NetCredit, a whole quantity of exactly 1 picks
     * NetDebit and anything else picks NetCredit; 1.9 truncates to 1 and gives NetDebit.
     */
    public void setDefaultOrderType() {
        OrderPriceType type = currentOrder.getOrderType();
        if (type != OrderPriceType.NetDebit && type != OrderPriceType.NetCredit) {
            type = (int) currentOrder.getQuantity() == 1 ?
                   OrderPriceType.NetDebit : OrderPriceType.NetCredit;
            onOrderTypePicked(type);
        }
    }

    /**
     * Streams fresh quotes for the current order; with no order the flag is cleared at once.
     */
    public void requestQuoteRefresh() {
        refreshRequested = true;
        if (currentOrder != null) {
            parentFragment.setProgressLabel(true, getString(R.string.quotes_loading_msg));
            subscriptions.streamQuotes(OrderUtils.getSymbols(
                    currentOrder, true));
        } else {
            refreshRequested = false;
        }
    }

    /**
     * Only the first error's message is shown; accepting it continues to the preview.
     */
    @Override
    public void showOrderWarning(final OrderResponse response) {
        showContent();
        String message = response.errors.get(0).message;
        showDialog(
                getString(R.string.warn_title),
                message,
                /* buttonLabelA= */
                null,
                /* buttonLabelB= */
                null,
                (dialogInterface, which) -> onWarnRetry(response, dialogInterface, which),
                /* listenerB= */
                null);
        trackError(AnalyticsEvent.SYSTEM_ERROR, message);
    }

    /**
     * NetDebit uses the net ask and every other type the net bid, and the price goes to both the
     * order and the field.
     */
    private void applyRolloverPrice() {
        Double price = currentOrder.getOrderType() == OrderPriceType.NetDebit ? getAskPrice() : getBidPrice();
        layout_op_limit.setHint(getString(R.string.price));
        currentOrder.setLimitPrice(price);
        edit_limit.setText(DateUtils2.formatPrice(price.doubleValue()));
    }

    /**
     * Returns false when a leg of the order has no strike for the given
     * expirations.
     */
    private Boolean hasValidLegsForOrder(ArrayList<ExpiryInfo> results) {
        // A strike of -1 marks a leg that has no strike in the expirations.
        Boolean valid = Boolean.TRUE;
        pendingOrder = currentOrder.copyStrategy();
        pendingOrder.setQuotes(results);
        pendingOrder.applyStrategyLegs(results);
        if (pendingOrder.getLegs() != null && pendingOrder.getLegs()
                .size() > 0) {
            for (OptionPosition position : pendingOrder.getLegs()) {
                if (position.getStrike() == -1)
                    return Boolean.FALSE;
            }
        }
        return valid;
    }

    private void trackError(AnalyticsEvent errorType, String message) {
        AnalyticsTracker.getInstance()
                .trackPageState("Options",
                        "Invest",
                        "Trade",
                        AnalyticsTracker.getInstance()
                                .buildParams(errorType, message));
    }

    /**
     * Returns false when a leg of the order has no strike for the order's own
     * expirations.
     */
    private Boolean hasValidLegsForQuote(OptionStrategy order) {
        // Unlike hasValidLegsForOrder, the legs are checked as they stand, without applying the
        // strategy to new expirations.
        Boolean valid = Boolean.TRUE;
        pendingOrder = order.copyStrategy();
        pendingOrder.setQuotes(order.getQuotes());
        if (pendingOrder.getLegs() != null && pendingOrder.getLegs()
                .size() > 0) {
            for (OptionPosition position : pendingOrder.getLegs()) {
                if (position.getStrike() == -1)
                    return Boolean.FALSE;
            }
        }
        return valid;
    }

    /**
     * The watchlist and list callbacks below take no action on this ticket.
     */
    public void onAddedToWatchlist(Boolean success) {
    }

    public void onWatchlistError(String message) {
    }

    public void onRemovedFromWatchlist(Boolean success) {
    }

    public void onListsEmpty() {
    }

    @Override
    public void onPositionListSelected(OptionChain chain) {
    }

    public void onListRenamed(String tag, String name) {
    }

    public void onListCreated(String tag) {
    }

    public void onWatchlistUpdated(Boolean success) {
    }

    public void onQuoteError(String message) {
    }

    public void onItemsError(String message) {
    }

    public void onListsError(String message) {
    }

    @Override
    public void onItemsChanged(ArrayList<ExpiryInfo> results) {
    }

    public void onAddError(String message) {
    }

    @Override
    public void showQuote(GalreTroResponse response) {
    }

    // The account figures and results belong to the parent TradeFragment's header, as on the stocks ticket.
    @Override
    public void showResult(Event2 response) { }

    /**
     * Account figures are left to the parent's header, so these setters do nothing here.
     */
    @Override
    public void setAccountNumber(String displayNumber) { }

    @Override
    public void setEquity(String equityValue) { }

    @Override
    public void setSettledFunds(String settledFundsValue) { }

    @Override
    public void setBuyingPower(String buyingPowerValue) { }

    @Override
    public void setAvailableCash(String availableCashValue) { }

    @Override
    public void setMaintenance(String maintenanceValue) { }

    @Override
    public void setMarginAccount(Boolean isMarginAccount) { }

    @Override
    public void setDayTradingBuyingPower(String dayTradingBuyingPowerValue) { }

    @Override
    public void setPatternDayTrader(Boolean isPatternDayTrader) { }

    @Override
    public void setMarginEnabled(Boolean isMarginEnabled) { }

    /**
     * Price load failures are not shown on this ticket.
     */
    @Override
    public void showPriceLoadError() { }

    /**
     * Remove errors are ignored here.
     */
    public void onRemoveError(String message) {
    }
}
