/*
 * Presenter for an order preview screen that handles either an equity order or an option strategy
 * with legs, branching on the order's instrument type throughout. populatePreview pushes formatted
 * order fields into the PreviewOrderView. refreshPreview requests fresh quotes through a
 * QuoteSubscription, whose onQuotesReceived callback updates the quote trackers and redraws.
 * submitOrder builds a request and sends it through the same subscription. Order responses are
 * mapped to a ServiceError: success or timeout clears cached holdings and logs completion, and
 * other errors go to onTradeError.
 */
package linking;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import app.bank.data.ServiceError;
import app.home.BasePortfolioPresenter;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.invest.model2.HoldingSnapshot;
import app.galretro.ApiResponse;
import app.orders.BaseOrder;
import app.orders.EquityOrder;
import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.support.ErrorMapper;
import app.support.OrderRequestBuilder;
import app.support.OrderUtils;
import app.tracking2.AnalyticsTracker;
import app.trading.OrderPriceType;
import app.trading.SecurityType;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;
import analytics.AnalyticsEvent;
import cache.CacheStore;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.trade.view.PreviewOrderView;
import linkedaccounts.QuoteSubscription;
import linkedaccounts.QuoteSubscriptionImpl;
import network.PositionRequest;
import tracker.EquityQuoteTracker;
import tracker.OptionQuoteTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both QuoteSubscription listener interfaces, so the subscription reports quotes and
 * order results straight back to this presenter.
 */
public class TradePreviewPresenter extends BasePortfolioPresenter implements TradePreviewView, QuoteSubscription.QuoteListener, QuoteSubscription.OrderListener {
    /**
     * Set by the application component in the constructor or by TradePreviewInjector. Every string
     * and plural lookup below reads it, so it must be set before refreshPreview, populatePreview
     * or submitOrder run.
     */
    @Inject Resources resources;

    private PreviewOrderView view;
    /**
     * Holds the current equity quote; populatePreview and onQuotesReceived set a quote on it and
     * then call update.
     */
    private EquityQuoteTracker quoteManager;
    /**
     * Given the option strategy through updateStrategy after option fields or leg prices change.
     */
    private OptionQuoteTracker orderManager;
    private BaseOrder order;
    private String title;
    private QuoteSubscription quoteSubscription;

    /**
     * The title is appended after the option strategy description in populatePreview; all of these
     * fields are nulled again in onDestroy.
     */
    public TradePreviewPresenter(PreviewOrderView view, EquityQuoteTracker quoteManager,
                                 OptionQuoteTracker orderManager, BaseOrder order, String title) {
        this.view = view;
        this.quoteManager = quoteManager;
        this.orderManager = orderManager;
        this.order = order;
        this.title = title;

        this.quoteSubscription = new QuoteSubscriptionImpl(this);

        // The component can be null, in which case nothing is injected here and resources must
        // come from TradePreviewInjector.
        if(AllyBankApplication.getComponent() != null) AllyBankApplication.getComponent().inject(this);
    }

    /**
     * Shows a loading message in the account-name slot, logs a refresh and requests quotes. An
     * equity order asks for its quote's symbol only, and nothing at all if it has no quote. An
     * option order asks for every symbol OrderUtils derives from the strategy. Results arrive in
     * onQuotesReceived.
     */
    @Override
    public void refreshPreview() {
        view.showAccountName(resources.getString(R.string.loading_data));
        switch (order.getInstrumentType()) {
            case Equity:
                AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade Preview",
                        "Refresh");
                if (order.getQuote() != null) {
                    subscribeToSymbol(order.getQuote().getSymbol());
                }
                break;
            case Option:
                AnalyticsTracker.getInstance().trackActionOnPage("Options", "Invest", "Trade Preview",
                        "Refresh");
                // onQuotesReceived pairs the returned quotes with the strategy legs by position.
                subscribeToQuotes(OrderUtils.getSymbols((OptionStrategy)order, true));
                break;
        }
    }

    /**
     * Fills every preview slot from the order without fetching anything; an equity order with no
     * quote leaves the slots unfilled. Each slot receives a fixed value: showPrice gets the
     * symbol, showSymbol the order type, showLastPrice the time in force or underlying, and
     * showCommission the all-or-none or assigned text.
     */
    @Override
    public void populatePreview() {
        switch (order.getInstrumentType()) {
            case Equity:
                if (order.getQuote() != null) {
                    quoteManager.setQuote(order.getQuote());
                    quoteManager.update();
                    updateAccountValues();

                    EquityOrder equityOrder = (EquityOrder) order;

                    // The plural form comes from the aux price cast to int, so 1.9 truncates to 1
                    // and selects the form for 1, while the number text comes from
                    // NumberFormatter.
                    view.showOrderType(equityOrder.getSide().getDescription() + " " +
                            NumberFormatter.formatSignedWhole(equityOrder.getAuxPrice()) + " " +
                            resources.getQuantityString(R.plurals.preview_order_share, (int) equityOrder.getAuxPrice()));

                    view.showPrice(order.getQuote().getSymbol());
                    view.showFees(formatPriceWithCommission(order.getQuote().getLast(), order.getQuote().getChangePct()));

                    view.showSymbol(equityOrder.getOrderType().getDescription());
                    updatePriceFields(equityOrder);
                    view.showLastPrice(equityOrder.getTimeInForce().getDescription());
                    view.showCommission(equityOrder.getAllOrNoneText());

                    // The local named duration holds the formatted stop price and goes to
                    // showDuration; transactionAmount is the estimated-total text.
                    String duration = CurrencyFormatter.formatCurrencyNullable(equityOrder.getStopPrice(), false);
                    String transactionAmount = formatEstimatedTotal(equityOrder);

                    view.showTransactionType(transactionAmount);
                    view.showDuration(duration);
                    view.showQuantity(CurrencyFormatter.formatCurrencyNullable(equityOrder.getQuantity(), false));
                    view.showAllOrNone(CurrencyFormatter.formatCurrencyNullable(equityOrder.getCommission(),
                            false));
                }
                break;
            case Option:
                // The tracker receives the strategy before any of its fields are read below.
                orderManager.updateStrategy((OptionStrategy) order, false);
                OptionStrategy optionStrategy = (OptionStrategy) order;

                // Basic strategies are described through their first leg, so they need at least
                // one leg; the number shown is that leg's underlying price.
                if (optionStrategy.getStrategyType() == app.trading.OptionStrategy.Basic) {
                    OptionPosition leg = optionStrategy.getLegs().get(0);
                    view.showLimit(leg.getSide().getDescription() + " " +
                            NumberFormatter.formatSignedWhole(leg.getUnderlyingPrice()));
                }

                updateAccountValues();

                // Only a single-leg strategy fills the fees slot, built from the leg's quantity
                // and strike in the price-and-percent format.
                if (optionStrategy.getLegs().size() == 1) {
                    OptionPosition option = optionStrategy.getLegs().get(0);
                    view.showFees(formatPriceWithCommission(option.getQuantity(), option.getStrike()));
                }

                view.showOrderType(optionStrategy.getStrategyTypeDescription() + " - " + title);


                view.showPrice(optionStrategy.getDuration());
                view.showSymbol(optionStrategy.getOrderType().getDescription());

                updatePriceFields(optionStrategy);
                view.showLastPrice(optionStrategy.getUnderlying().getDescription());
                view.showCommission(optionStrategy.describeAssigned());

                String duration = CurrencyFormatter.formatCurrencyNullable(optionStrategy.getStopPrice(), false);
                String transactionAmount = formatEstimatedTotal(optionStrategy);

                view.showTransactionType(transactionAmount);
                view.showDuration(duration);
                view.showQuantity(CurrencyFormatter.formatCurrencyNullable(optionStrategy.getQuantity(), false));
                view.showAllOrNone(CurrencyFormatter.formatCurrencyNullable(optionStrategy.getCommission(), false));
                break;
            default:
                break;
        }
    }

    /**
     * Chooses which of the three price slots (cash available, stop, based-on) get a value; the
     * others receive null. A null order type is treated as None and falls to the default, which
     * clears all three. For example, StopLimit fills cash available with the trailing amount and
     * stop with the trailing percent, while NetDebit and NetCredit fill only based-on, with the
     * limit price.
     */
    public void updatePriceFields(BaseOrder order) {
        OrderPriceType priceType = order.getOrderType() != null ? order.getOrderType() : OrderPriceType.None;
        switch (priceType) {
            case Stop:
                view.showCashAvailable(null);
                view.showStop(CurrencyFormatter.formatCurrencyNullable(order.getTrailingPercent(), false));
                view.showBasedOn(null);
                break;
            case NetDebit:
            case NetCredit:
                view.showCashAvailable(null);
                view.showStop(null);
                view.showBasedOn(CurrencyFormatter.formatCurrencyNullable(order.getLimitPrice(), false));
                break;
            case Limit:
                view.showCashAvailable(CurrencyFormatter.formatCurrencyNullable(order.getTrailingAmount(), false));
                view.showStop(null);
                view.showBasedOn(null);
                break;
            case StopLimit:
                view.showCashAvailable(CurrencyFormatter.formatCurrencyNullable(order.getTrailingAmount(), false));
                view.showStop(CurrencyFormatter.formatCurrencyNullable(order.getTrailingPercent(), false));
                view.showBasedOn(null);
                break;
            default:
                view.showCashAvailable(null);
                view.showStop(null);
                view.showBasedOn(null);
                break;
        }
    }

    /**
     * Builds "$", then the signed price, two spaces and the signed percent in parentheses. The
     * second argument is rendered as a percentage whatever it holds: the change percent for
     * quotes, or the strike for a single option leg.
     */
    public String formatPriceWithCommission(double price, double commission) {
        return "$" + OrderUtils.formatSignedPrice(price) + "  (" +
                NumberFormatter.formatSignedPercent(commission) + ")";
    }

    /**
     * Formats the absolute limit price into the estimated-total template, so a limit of -12.5 is
     * shown from 12.5. It is followed by the debit label when isBracket() is true and by the
     * credit label otherwise.
     */
    private String formatEstimatedTotal(BaseOrder order) {
        return String.format(resources.getString(R.string.format_est_total),
                CurrencyFormatter.formatCurrencyNullable(
                        Math.abs(order.getLimitPrice()),
                        false),
                order.isBracket() ? resources.getString(R.string.money_debit) :
                        resources.getString(R.string.money_credit));
    }

    /** Populates account name and funds account name view. */
    private void updateAccountValues() {

        // Reads the selected account from the shared InvestState. With no account or no balance
        // info the funds slot is left untouched, while the estimated-cost slot always gets the
        // account name.
        InvestmentAccountInfo investmentAccount = InvestState.getInstance()
                .getOptionsData().getSelectedAccount();
        HoldingSnapshot accountBalance = (investmentAccount != null ?
                investmentAccount.getBalanceInfo() : null);
        if (accountBalance != null) {
            view.showFundsRequired(CurrencyFormatter.formatCurrencyNullable(accountBalance.getQuantity(), false));
        }
        view.showEstimatedCost(getAccountName());
    }

    /**
     * Records agreement on the shared InvestState: the futures flag for equity orders, the margin
     * flag for option orders; other types change nothing.
     */
    @Override
    public void onPreviewShown() {
        switch (order.getInstrumentType()) {
            case Equity:
                InvestState.getInstance().setFuturesAgreed(true);
                break;
            case Option:
                InvestState.getInstance().setMarginAgreed(true);
                break;
        }
    }

    /**
     * The passed context, window, toolbar and resources are not used; only the refreshing state
     * and the Step2 page event are set here.
     */
    @Override
    public void onViewCreated(Context context, Window window, Toolbar actionbar, Resources resources) {
        updateSubmitEnabled();
        trackPreviewStep();
    }

    /**
     * Logs the order first and builds a PositionRequest for every type, but only equity and option
     * orders are sent. Each of these shows a submitting message and picks the all-or-none or plain
     * submit call. The outcome comes back through the order listener callbacks.
     */
    @Override
    public void submitOrder() {
        trackPlaceOrder();
        PositionRequest request = OrderRequestBuilder.buildRequest(order);
        switch (order.getInstrumentType()) {
            case Equity:
                view.showAccountName(resources.getString(R.string.submit_loading));
                if (order.isAllOrNone()) {
                    quoteSubscription.submitEquityOrderAllOrNone(request);
                } else {
                    quoteSubscription.submitEquityOrder(request);
                }
                break;
            case Option:
                view.showAccountName(resources.getString(R.string.submit_loading));
                if (order.isAllOrNone()) {
                    quoteSubscription.submitOptionOrderAllOrNone(request);
                } else {
                    quoteSubscription.submitOptionOrder(request);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With null quotes nothing is updated, but the order view still refreshes. The equity branch
     * uses only the first quote, so a non-null list must hold at least one; its ask and bid times
     * go to DateUtils2.latest for the order date.
     */
    @Override
    public void onQuotesReceived(List<Quote> quotes) {
        if (quotes != null) {
            switch (order.getInstrumentType()) {
                case Equity:
                    Quote2 quote2 = new Quote2(quotes.get(0));
                    quoteManager.setQuote(quote2);

                    view.showFees(formatPriceWithCommission(quote2.getLast(), quote2.getChangePct()));
                    quoteManager.update();
                    view.showOrderDate(DateUtils2.latest(quote2.getAskTime(),
                            quote2.getBidTime()));
                    break;
                case Option:
                    // The option branch converts every quote; the fees slot shows the first
                    // converted quote.
                    List<Quote2> quote2s = new ArrayList<>();

                    for (Quote quote : quotes) {
                        quote2s.add(new Quote2(quote));
                    }

                    view.showFees(formatPriceWithCommission(quote2s.get(0).getLast(), quote2s.get(0).getChangePct()));

                    // Leg prices are copied only when there is exactly one more quote than there
                    // are legs. With two legs and three quotes, quotes 0 and 1 set the cost
                    // (effective ask) and market value (effective bid) of legs 0 and 1, and quote
                    // 2 prices no leg.
                    if (order instanceof OptionStrategy
                            && ((OptionStrategy) order).getLegs().size() == quote2s.size() - 1) {

                        List<OptionPosition> positions = ((OptionStrategy) order).getLegs();
                        for (int i = 0; i < positions.size(); i++) {
                            positions.get(i).setCost(quote2s.get(i).getEffectiveAsk());
                            positions.get(i).setMarketValue(quote2s.get(i).getEffectiveBid());
                        }
                    }

                    // The order date comes from the last raw quote, not a converted one.
                    Quote lastQuote = quotes.get(quotes.size() - 1);
                    view.showOrderDate(DateUtils2.latest(lastQuote.asktime, lastQuote.bidtime));
                    // Runs after the leg prices are set, so the tracker receives the new cost and
                    // market values.
                    orderManager.updateStrategy((OptionStrategy) order, false);
                    break;
            }
        }
        // Runs on every callback, including null quotes and instrument types with no branch.
        view.refreshOrder();
    }

    /**
     * An accepted trade only refreshes the order; the error argument is ignored.
     */
    @Override
    public void onTradeAccepted(ServiceError error) {
        view.refreshOrder();
    }

    @Override
    public void onTradeRejected(ServiceError error) {
        onTradeError(error);
    }

    /**
     * Order updates take the same path as a direct order response.
     */
    @Override
    public void onOrderUpdate(ApiResponse result) {
        onOrderResponse(result);
    }

    /**
     * A timeout, matched by error code, only stops the loading state; any other error is shown
     * through showQuote. Both cases are logged with the error message, and the error must be
     * non-null.
     */
    @Override
    public void onTradeError(ServiceError error) {
            if (error.getCode().equals(ServiceError.timeoutError().getCode())) {
                view.setLoading(false);
            } else {
                view.showQuote(error);
            }
            trackPreviewError(error.getMessage());
    }

    /**
     * Maps the response statuses to an error. No error and a timeout both count as completed:
     * loading is set true with no error and false on timeout, the cached holdings are cleared, and
     * completion is logged. Any other error goes to onTradeError.
     */
    @Override
    public void onOrderResponse(ApiResponse result) {
        view.refreshOrder();
        ServiceError error = ErrorMapper.checkResponse(result.statuses);
        if (error == null || error.equals(ServiceError.timeoutError())) {
            view.setLoading(error == null);
            CacheStore.getInstance().setHoldings(null);
            trackCompletion();

        } else {
            onTradeError(error);
        }
    }

    /**
     * Drops every reference and disposes the subscription. Any presenter method that reads the
     * view or the order afterwards would hit null, so this must be the last call.
     */
    @Override
    public void onDestroy() {
        this.view = null;
        order = null;
        quoteManager = null;
        orderManager = null;
        title = null;
        if (quoteSubscription != null) {
            quoteSubscription.dispose();
            quoteSubscription = null;
        }
    }

    /**
     * Refreshing is enabled only for equity and option orders, the two types the submit path
     * sends.
     */
    public void updateSubmitEnabled() {
        view.setRefreshing(order.getInstrumentType() == SecurityType.Equity
                || order.getInstrumentType() == SecurityType.Option);
    }


    //////////////////////////////////
    //           Tracking           //
    //////////////////////////////////
    /////////////////////////////////


    private void trackPlaceOrder() {
        // Sends the Place Order event with transaction, order type, quantity, an optional duration
        // and all-or-none extras. For options, the transaction is the first leg's side and the
        // quantity is the strategy's underlying price. The duration is its underlying description
        // and the all-or-none value is its assigned value.
        switch (order.getInstrumentType()) {
            case Equity:
                EquityOrder equityOrder = (EquityOrder) order;
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("analytics.transaction", equityOrder.getSide());
                extras.put("analytics.orderType", equityOrder.getOrderType());
                extras.put("analytics.quantity", NumberFormatter.formatSignedWhole(equityOrder.getAuxPrice()));
                if (equityOrder.getTimeInForce() != null) {
                    extras.put("analytics.duration", equityOrder.getTimeInForce().getDescription());
                }
                extras.put("analytics.allOrNone", equityOrder.getAllOrNoneFlag());
                AnalyticsTracker.getInstance().trackActionWithExtras("Stocks", "Invest", "Trade",
                        "Place Order", extras);
                break;
            case Option:
                OptionStrategy optionStrategy = (OptionStrategy) order;
                OptionPosition leg = optionStrategy.getLegs().get(0);
                HashMap<String, Object> extrasOptions = new HashMap<>();
                extrasOptions.put("analytics.transaction", leg.getSide().getDescription());
                extrasOptions.put("analytics.orderType", optionStrategy.getOrderType());
                extrasOptions.put("analytics.quantity",
                        NumberFormatter.formatSignedWhole(optionStrategy.getUnderlyingPrice()));
                if (optionStrategy.getUnderlying() != null) {
                    extrasOptions.put("analytics.duration", optionStrategy.getUnderlying().getDescription());
                }
                extrasOptions.put("analytics.allOrNone", optionStrategy.getAssigned());
                AnalyticsTracker.getInstance().trackActionWithExtras("Options", "Invest",
                        "Trade", "Place Order", extrasOptions);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the preview page as Step2 of the Stocks or Options form; the equity page is named Trade
     * Preview and the option page Trade.
     */
    private void trackPreviewStep() {
        switch (order.getInstrumentType()) {
            case Equity:
                HashMap<String, Object> sguninfo = new HashMap<>();
                sguninfo.put("analytics.formName", "Stocks");
                sguninfo.put("analytics.stepName", "Step2");

                AnalyticsTracker.getInstance().trackPageState("Stocks", "Invest",
                        "Trade Preview", sguninfo);
                break;
            case Option:
                HashMap<String, Object> extrasOptions = new HashMap<>();
                extrasOptions.put("analytics.formName", "Options");
                extrasOptions.put("analytics.stepName", "Step2");

                AnalyticsTracker.getInstance().trackPageState("Options", "Invest", "Trade",
                        extrasOptions);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a system-error page state carrying the message under Trade Preview for both equity and
     * option orders.
     */
    private void trackPreviewError(String message) {
        switch (order.getInstrumentType()) {
            case Equity:
                AnalyticsTracker.getInstance().trackPageState("Stocks", "Invest",
                        "Trade Preview", AnalyticsTracker.getInstance()
                                .buildParams(AnalyticsEvent.SYSTEM_ERROR, message));
                break;
            case Option:
                AnalyticsTracker.getInstance().trackPageState("Options", "Invest",
                        "Trade Preview", AnalyticsTracker.getInstance()
                                .buildParams(AnalyticsEvent.SYSTEM_ERROR, message));
                break;
            default:
                break;
        }
    }

    /**
     * Logs the completed-transaction state and the Trade Confirmation page as Step3 of the
     * matching form.
     */
    private void trackCompletion() {

        switch (order.getInstrumentType()) {
            case Equity:
                AnalyticsTracker.getInstance().trackState("TradeStock", "Complete Transaction", "");
                HashMap<String, Object> sguninfo = new HashMap<>();
                sguninfo.put("analytics.formName", "Stocks");
                sguninfo.put("analytics.stepName", "Step3");

                AnalyticsTracker.getInstance().trackPageState("Stocks", "Invest",
                        "Trade Confirmation", sguninfo);
                break;
            case Option:
                AnalyticsTracker.getInstance().trackState("TradeOptions", "Complete Transaction", "");
                HashMap<String, Object> optinfo = new HashMap<>();
                optinfo.put("analytics.formName", "Options");
                optinfo.put("analytics.stepName", "Step3");
                AnalyticsTracker.getInstance().trackPageState("Options", "Invest",
                        "Trade Confirmation", optinfo);
                break;
            default:
                break;
        }
    }

    //////////////////////////////////
    //         Quote Calls          //
    //////////////////////////////////
    ////////////////////////////////

    private void subscribeToQuotes(List<String> symbols) {
        // Every quote request goes through the subscription with this presenter as the quote
        // listener.
        quoteSubscription.requestQuotes(symbols, this);
    }

    /**
     * Wraps one symbol in a list so it can use the shared request path.
     */
    private void subscribeToSymbol(String symbol) {
        List<String> symbols = new ArrayList<>();
        symbols.add(symbol);
        subscribeToQuotes(symbols);
    }
}
