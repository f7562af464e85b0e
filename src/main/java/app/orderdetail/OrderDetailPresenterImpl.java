/*
 * Drives the order detail screen. setOrderRequest asks OrderDetailsInteractor for one order's
 * details. onOrderDetailsLoaded turns the response into an OrderData that holds a type-specific
 * BaseOrder, and refresh fills the view and requests live quotes, which return through
 * onQuotesLoaded. The type chosen by getOrderType decides which quote tracker is built, which fill
 * method runs and which cast of getCategory is taken, so each branch relies on the category
 * matching its type. Cancel, modify and copy act on the loaded order, and dispose nulls every
 * reference, so callbacks that arrive afterwards would find null fields.
 */
package app.orderdetail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.bank.data.ServiceError;
import app.home.BasePortfolioPresenter;
import app.invest.InvestState;
import app.invest.orders.OrderData;
import app.invest.orders.SelectedOrder;
import app.galretro.PortfolioStatus;
import app.orders.BaseOrder;
import app.orders.EquityOrder;
import app.orders.MutualFundOrder;
import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.orders.OrderHolder;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.support.OrderAmountFormatter;
import app.support.OrderUtils;
import app.tracking2.AnalyticsTracker;
import app.trading.OrderStatus;
import app.trading.SecurityType;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;
import androidx.core.content.ContextCompat;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;

import orders.OrderDetailsInteractor;
import orders.OrderDetailsView;

import tracker.EquityQuoteTracker;
import tracker.MutualFundQuoteTracker;
import tracker.OptionQuoteTracker;

import ordermodels.CancelOrderResponse;
import ordermodels.OrderDetailsResponse;
import app.orderlist.OrderFill;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailPresenterImpl extends BasePortfolioPresenter implements OrderDetailPresenter, OrderDetailsView {

    private Context context;
    private OrderDetailView orderDetailView;
    private View contentView;

    /**
     * Only the tracker that matches the order's type is created, in refresh; the others stay null.
     */
    private EquityQuoteTracker equityView;
    private MutualFundQuoteTracker mutualFundView;
    private OptionQuoteTracker optionView;
    /**
     * Holds the OrderDetailsInteractor that runs the details, quote and cancel requests and
     * reports back to this object.
     */
    private OrderDetailsInteractor presenter;

    /**
     * The order picked on the list. Its cancelable and modifiable flags are copied onto order
     * after each load.
     */
    private SelectedOrder orderRequest;
    /**
     * Built from the latest details response. It is null until the first successful load and again
     * after dispose.
     */
    private OrderData order;
    /**
     * The first quote of the latest quote result for a non-option order; modifyOrCopy passes it to
     * option requests through setQuote.
     */
    private Quote2 greeks;

    /**
     * Filled by OrderDetailInjector when the application component injects this object.
     */
    @Inject Resources resources;

    public OrderDetailPresenterImpl(Context ctx, OrderDetailView view, View ui) {
        super(view);
        // With no component, injection is skipped and resources stays null. Every resources lookup
        // below depends on a component having been present.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }

        context = ctx;
        orderDetailView = view;
        contentView = ui;
        // The interactor receives this object as its OrderDetailsView listener.
        presenter = new OrderDetailsInteractor(this);
    }

    @Override
    public void onQuotesLoaded(List<Quote> items) {
        // A null or empty list skips all binding but still reaches hideLoading2.
        if (items != null && !items.isEmpty()) {
            // For option and strategy orders, each returned quote is wrapped in a Quote2 in list
            // order, and the list is then applied to the OptionStrategy.
            if (order.getDetail() == SecurityType.Option || order.getDetail() == SecurityType.Strategy) {
                List<Quote2> legs = new ArrayList<>();
                for (Quote item : items) {
                    legs.add(new Quote2(item));
                }

                OptionStrategy request = (OptionStrategy) order.getCategory();
                OrderUtils.applyQuotes(request, legs);
                request.formatExpiryDates();
                optionView.bindOrder(request, false);

                // The timestamp comes from the last quote's ask and bid times through
                // DateUtils2.latest.
                Quote2 quote = legs.get(legs.size() - 1);
                Date date = DateUtils2.latest(quote.getAskTime(), quote.getBidTime());
                orderDetailView.setQuoteInfo(OrderAmountFormatter.describeMultiLegOrder(request, order.isSelected()), date);
            }
            else {
                // Single-security orders use only the first quote; any further items are ignored.
                greeks = new Quote2(items.get(0));
                if (order != null && order.getDetail() != null) {
                    // Only Equity and MutualFund are handled here; any other type binds nothing.
                    switch (order.getDetail()) {
                        case Equity:
                            equityView.bindQuote(greeks);
                            Date date = DateUtils2.latest(greeks.getAskTime(), greeks.getBidTime());
                            orderDetailView.setQuoteInfo(OrderAmountFormatter.describeEquityOrder(greeks, (EquityOrder) order.getCategory(), order.isSelected()), date);
                            break;
                        case MutualFund:
                            mutualFundView.bindQuote(greeks);
                            date = DateUtils2.latest(greeks.getAskTime(), greeks.getBidTime());
                            orderDetailView.setQuoteInfo(OrderAmountFormatter.describeSellOrder(greeks, (MutualFundOrder) order.getCategory()), date);
                            break;
                    }
                }
            }
        }
        // Runs after every quote response, with or without items, so every quote request started
        // in requestQuotes reaches this step.
        hideLoading2();
    }

    @Override
    public void onOrderDetailsLoaded(OrderDetailsResponse response) {
        // Only the first status is read. A missing or empty status list produces the generic
        // apology error.
        if (response.statuses != null && !response.statuses.isEmpty()) {
            PortfolioStatus status = response.statuses.get(0);
            ResponseCode code = ResponseCode.convertToEnum(status.code);

            if (code == ResponseCode.Success) {
                try {
                    // buildOrder throws UnsupportedOperationException from getOrderType when
                    // strategyType is below 1 and the first fill's asset class is missing or not
                    // Equity, MutualFund or Option.
                    order = buildOrder(response);
                } catch (UnsupportedOperationException e) {
                    // An order of a type this screen can't show gets the generic apology error.
                    orderDetailView.onServiceError(ServiceError.apologyError());
                    return;
                }
                // The list selection supplies the permissions: isCancelable goes to setSelected
                // and isModifiable goes to setReserved. The selected flag also chooses
                // getBottomText's wording.
                if (orderRequest != null) {
                    order.setSelected(orderRequest.isCancelable());
                    order.setReserved(orderRequest.isModifiable());
                }

                // Now that order is non-null, refresh renders the details and starts the quote
                // request instead of reloading.
                refresh();
            }
            else {
                // A non-success code shows the server's message under the error title string, with
                // an empty first field.
                ServiceError error = new ServiceError("", status.message, resources.getString(com.dralevan.eav.R.string.error_title));
                orderDetailView.onServiceError(error);
            }
        }
        else {
            orderDetailView.onServiceError(ServiceError.apologyError());
        }
    }

    @Override
    public void onCancelOrderSuccess(CancelOrderResponse response) {
        // Uses the same status handling as onOrderDetailsLoaded, but success shows the success
        // view.
        if (response.statuses != null && !response.statuses.isEmpty()) {
            PortfolioStatus status = response.statuses.get(0);
            ResponseCode code = ResponseCode.convertToEnum(status.code);

            if (code == ResponseCode.Success) {
                orderDetailView.showSuccess();
            }
            else {
                ServiceError error = new ServiceError("", status.message, resources.getString(com.dralevan.eav.R.string.error_title));
                orderDetailView.onServiceError(error);
            }
        }
        else {
            orderDetailView.onServiceError(ServiceError.apologyError());
        }
    }

    @Override
    public void showError(String title, String message, ResponseCode type) {
        // Here the loading call comes before dispatchOrderResult, the reverse of the order
        // OrdersPresenterImpl uses.
        orderDetailView.showLoading();
        dispatchOrderResult(title, message, type);
    }

    @Override
    public void onServiceError(ServiceError error) {
        orderDetailView.onServiceError(error);
    }

    @Override
    public void refresh() {
        // With no loaded order, refresh reloads from the stored request; if that request is also
        // null, nothing happens.
        if (order == null) {
            setOrderRequest(orderRequest);
        }
        else {
            // Button states are set before the type switch. Each refresh builds a new tracker,
            // which replaces any earlier one.
            updateButtonStates();
            switch (order.getDetail()) {
                case Equity:
                    equityView = new EquityQuoteTracker(context, contentView);
                    equityView.initViews();

                    fillEquityFields();
                    // The quote is requested with the value from getDuration, which the equity and
                    // mutual fund builders take from the first fill's duration field.
                    requestQuote(order.getCategory().getDuration());
                    break;

                case MutualFund:
                    mutualFundView = new MutualFundQuoteTracker(context, contentView);
                    mutualFundView.initViews();

                    fillMutualFundFields();
                    requestQuote(order.getCategory().getDuration());
                    break;

                case Option:
                case Strategy:
                    optionView = new OptionQuoteTracker(context, contentView, false);
                    optionView.initViews();

                    fillOptionFields();
                    // Requests all symbols that OrderUtils.getSymbols returns for the strategy in
                    // one call.
                    requestQuotes(OrderUtils.getSymbols((OptionStrategy) order.getCategory(), true));
                    break;
            }
        }
    }

    @Override
    public void modifyOrCopy(boolean replace) {
        // Records the action as Modify Order or Copy Order before building the hand-off.
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        analyticsTracker.trackActionOnPage("Order Detail", "Invest", "Trade", replace ? "Modify Order" : "Copy Order");

        OrderHolder holder = new OrderHolder();

        switch (order.getDetail()) {
            case Equity:
            case MutualFund:

                // if modifying, apply AON flag. Otherwise, reset to default of 'false'
                order.getCategory().setAllOrNone(replace);
                // setTalviVel takes the inverse of replace: true for a copy, false for a modify.
                order.getCategory().setTalviVel(!replace);
                holder.setOrder(order.getCategory());

                InvestState.getInstance().setTradingLevel(AssetClass.Equity);
                break;

            case Option:
            case Strategy:

                // For options, the all-or-none flag follows replace in the same way as for
                // equities.
                order.getCategory().setAllOrNone(replace);
                OptionStrategy request = (OptionStrategy) order.getCategory();

                request.setQuote(greeks);

                // A copy sets setTalviVel and applies the strategy flags. A modify of a single
                // option resets the leg flags, and a modify of a multi-leg strategy does neither.
                if (!replace) {
                    request.setTalviVel(true);
                    request.applyStrategyFlags();
                }
                else if (order.getDetail() == SecurityType.Option) {
                    request.resetLegFlags();
                }

                // The request is locked and given the same price text the detail screen shows,
                // through getPriceText.
                request.setLocked(true);
                request.setPriceText(getPriceText(request));
                holder.setOrder(request);

                InvestState.getInstance().setTradingLevel(AssetClass.Option);
                break;
        }

        // Navigates, with animation, to the modify or copy screen chosen by replace.
        orderDetailView.navigateToTrade(holder, true, replace ? ScreenTarget.MODIFY_ORDER : ScreenTarget.COPY_ORDER);
    }

    @Override
    public void cancelOrder() {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();

        //cancelAnalytics
        analyticsTracker.trackActionOnPage("Order Detail", "Invest", "Trade", "Cancel Order");

        // The loading label is set before the cancel call. The result arrives in
        // onCancelOrderSuccess or in an error callback.
        orderDetailView.setLoadingState(false, R.string.cancelorder_loading);

        String account = getAccountNumber();
        // The order is identified by its title, which buildOrder sets from the response's order
        // id.
        presenter.cancelOrder(order.getTitle(), account);
    }

    @Override
    public void setOrderRequest(SelectedOrder request) {
        // A null request keeps the previous request and changes nothing on screen.
        if (request != null) {
            orderRequest = request;
            // start loading
            orderDetailView.setProgressLabel(R.string.order_details_loading_text);
            orderDetailView.hideLoading();

            String orderId = request.getOrderId();
            String account = getAccountNumber();

            // The account number comes from the base presenter, and the response arrives in
            // onOrderDetailsLoaded.
            presenter.getOrderDetails(orderId, account);
        }
    }

    @Override
    public void hideOrderActions() {
        // Records the page state and then turns off modify, cancel and cancelable whatever the
        // order's status is.
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();

        //initAnalytics
        analyticsTracker.trackState("Order Detail", "Invest", "Trade");
        orderDetailView.setModifyEnabled(false);
        orderDetailView.setCancelEnabled(false);
        orderDetailView.setCancelable2(false);
    }

    @Override
    public void dispose() {
        // Every other method dereferences these fields, so dispose must be the last call made on
        // this object.
        context = null;
        orderDetailView = null;

        contentView = null;
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }

        greeks = null;
        orderRequest = null;
        order = null;

        equityView = null;
        mutualFundView = null;
        optionView = null;
    }

    // Enables the order actions that apply to the current order status
    private void updateButtonStates() {
        // Cancelable covers Partial, Open and UnderReview. Closed covers Executed, Rejected,
        // Cancelled and Expired. The cancel button needs Open or UnderReview and also the server's
        // cancelable flag. Example: a Partial order shows as cancelable, but its cancel button
        // stays disabled.
        OrderStatus status = order.getState();
        orderDetailView.setCancelable2(status == OrderStatus.Partial || status == OrderStatus.Open || status == OrderStatus.UnderReview);
        orderDetailView.setClosed(status == OrderStatus.Executed || status == OrderStatus.Rejected || status == OrderStatus.Cancelled || status == OrderStatus.Expired);
        orderDetailView.setCancelEnabled((status == OrderStatus.UnderReview || status == OrderStatus.Open) && order.isCancelable());
    }

    /**
     * Copies the header fields, chooses the type with getOrderType, and builds the category model
     * last. The order id becomes the title, and response.amount becomes the amount that is later
     * shown as notes.
     */
    private OrderData buildOrder(OrderDetailsResponse response) {
        OrderData order = new OrderData();
        order.setTitle(response.orderId);

        order.setDate(response.getDate());
        order.setState(response.getStatus());
        order.setTransactions(response.fills);
        order.setAmount(response.amount);
        order.setCancelable(response.cancelable);
        SecurityType type = getOrderType(response);
        order.setDetail(type);
        List<OrderFill> fills = response.fills;

        if (fills != null && !fills.isEmpty()) {
            // Label and reference come only from the first fill and only for Equity and Option.
            // For MutualFund and Strategy they stay null, so the fill methods skip the expiration
            // and advanced rows.
            if (type == SecurityType.Equity || type == SecurityType.Option) {
                OrderFill firstFill = response.fills.get(0);
                order.setSymbol(firstFill.symbol);
                // The label gets the formatted average price, and the reference gets "filled of
                // total". Both are null when nothing has filled.
                order.setLabel(formatCommission(firstFill));
                order.setReference(formatPriceRange(firstFill));
            }
        }

        order.setCategory(buildOrderModel(response, type));
        return order;
    }

    //region Order Builder
    private BaseOrder buildOrderModel(OrderDetailsResponse response, SecurityType type) {
        // result stays null only for a type with no case here. getOrderType returns only these
        // four types or throws, so every path sets a model.
        BaseOrder result = null;

        switch (type) {
            case Equity:
                result = buildEquityOrder(response);
                break;
            case MutualFund:
                result = buildMutualFundOrder(response);
                break;
            case Option:
            case Strategy:
                result = buildOptionOrder(response);
                break;
        }

        return result;
    }

    /**
     * Side, duration and amount come only from the first fill; with no fills, they keep
     * MutualFundOrder's defaults.
     */
    private MutualFundOrder buildMutualFundOrder(OrderDetailsResponse response) {
        MutualFundOrder result = new MutualFundOrder();

        result.setQuantity(response.quantity);
        result.setShares(response.getShares());
        result.setShareClass(response.getShareClass());

        List<OrderFill> fills = response.fills;
        if (fills != null && !fills.isEmpty()) {
            OrderFill fill = response.fills.get(0);
            result.setDuration(fill.duration);
            result.setSide(fill.getSide());
            result.setAmount(fill.quantity);
        }

        return result;
    }

    /**
     * Builds one OptionPosition per fill, in fill order, so each fill becomes one leg. With no
     * fills, no legs, duration or commission validation are set.
     */
    private OptionStrategy buildOptionOrder(OrderDetailsResponse response) {
        OptionStrategy result = new OptionStrategy();
        result.setQuantity(response.quantity);
        // setUnderlying receives the time in force, and fillOptionFields reads it back through
        // getUnderlying for the security type row.
        result.setUnderlying(response.getTimeInForce());

        result.setAssigned(response.getAllOrNone());
        result.setOrderNumber(response.orderId);
        result.setVolatility(response.trailingAmount);
        result.setDividend(response.trailingPercent);
        result.setOrderType(response.getOrderType());
        result.setStrategyType(app.trading.OptionStrategy.convertToEnum(response.strategyType));

        List<OptionPosition> positions = new ArrayList<>();
        List<OrderFill> fills = response.fills;

        if (fills != null && !fills.isEmpty()) {
            OrderFill fill = response.fills.get(0);
            result.setDuration(fill.duration);
            result.validate(response.getCommission());

            for (OrderFill legFill : response.fills) {
                positions.add(new OptionPosition(legFill));
            }

            result.setLegs(positions);
        }

        return result;
    }

    /**
     * The first fill's quantity, filled quantity and average price go to aux price, trigger price
     * and commission amount. fillEquityFields reads aux price back as the quantity and uses
     * trigger price to choose the total label.
     */
    private EquityOrder buildEquityOrder(OrderDetailsResponse response) {
        EquityOrder order = new EquityOrder();
        order.setQuantity(response.quantity);
        order.setOrderNumber(response.orderId);
        order.setAllOrNoneFlag(response.getAllOrNone());
        order.setTimeInForce(response.getTimeInForce());
        order.setOrderType(response.getOrderType());
        order.setTrailingAmount(response.trailingAmount);
        order.setTrailingPercent(response.trailingPercent);

        List<OrderFill> fills = response.fills;
        if (fills != null && !fills.isEmpty()) {
            OrderFill fill = response.fills.get(0);
            order.setDuration(fill.duration);
            order.setSide(fill.getSide());
            order.setAuxPrice(fill.quantity);
            order.setTriggerPrice(fill.getFilledQuantity());
            order.setCommissionAmount(fill.getAveragePrice());
        }

        return order;
    }
    //endregion

    //region Details Builder
    private void fillEquityFields() {
        orderDetailView.setHeaderVisible(true);
        orderDetailView.showQuantity(true);
        orderDetailView.showPrice(true);
        orderDetailView.setButtonsVisible(true);
        orderDetailView.showAmount(true);
        orderDetailView.showReplace(true);

        fillCommonFields(order);
        // The cast holds because refresh calls this only for Equity orders, which buildOrderModel
        // built as EquityOrder.
        EquityOrder request = (EquityOrder) order.getCategory();
        orderDetailView.setOrderType(request.getSide().getDescription());
        if (order.getLabel() != null) {
            orderDetailView.showExpiration(true);
            orderDetailView.setExpiration(order.getLabel());
        }

        if (order.getReference() != null) {
            orderDetailView.showAdvanced(true);
            orderDetailView.setStopPrice(order.getReference());
        }

        // The quantity shown is the fill's quantity, stored in aux price.
        orderDetailView.setQuantityValue(NumberFormatter.formatSignedWhole(request.getAuxPrice()));
        orderDetailView.setPriceText(getPriceText(request));
        orderDetailView.setSecurityType(request.getTimeInForce().getDescription());
        orderDetailView.setAllOrNone(request.getAllOrNoneFlag() ? "Yes" : "No");
        orderDetailView.setCommission(CurrencyFormatter.formatDollars(request.getCommission()));

        String total;
        // A positive filled quantity, stored as trigger price, selects the total-cost label;
        // otherwise the estimated-total label is used. Example: 0 filled of 100 gives the
        // estimated-total string.
        if (request.getTriggerPrice() > 0) {
            total = resources.getString(R.string.order_details_total_cost);
        }
        else {
            total = resources.getString(R.string.item_esttotal);
        }

        orderDetailView.setTotalLabel(total);
        // The bottom text is the total label, a space, and then the fee wording from
        // getBottomText.
        orderDetailView.setBottomText(total.concat(" ").concat(getBottomText()));
    }

    private void fillMutualFundFields() {
        orderDetailView.setHeaderVisible(true);
        orderDetailView.setButtonsVisible(true);
        orderDetailView.showDetails(true);

        MutualFundOrder request = (MutualFundOrder) order.getCategory();
        fillCommonFields(order);
        // Amount-based sides show the dollar figure from getShares, and SellShares shows the share
        // count from getAmount. Any other side leaves the quantity row unset.
        switch (request.getSide()) {
            case BuyAmount:
            case SellAmount:
                orderDetailView.setQuantityLabel(resources.getString(R.string.item_dollarAmount));
                orderDetailView.setQuantityValue(CurrencyFormatter.formatDollarsPrecise(request.getShares(), false));
                orderDetailView.showQuantity(true);
                break;
            case SellShares:
                orderDetailView.setQuantityLabel(resources.getString(R.string.item_quantity));
                orderDetailView.setQuantityValue(NumberFormatter.format2(request.getAmount()));
                orderDetailView.showQuantity(true);
                break;
        }

        orderDetailView.setOrderType(request.getSide().getDescription());
        orderDetailView.setDuration(request.getShareClass().getDescription());
        orderDetailView.setSecurityType(request.getTimeInForce().getDescription());
        // The bottom text starts with the view's own title, read through getTitle2.
        orderDetailView.setBottomText(orderDetailView.getTitle2() + " " + getBottomText());
    }

    private void fillOptionFields() {
        OptionStrategy request = (OptionStrategy) order.getCategory();
        // A single Option order goes through fillStrategyFields, which shows the quantity and
        // total from its first leg. A multi-leg Strategy uses the title-based bottom text instead.
        if (order.getDetail() == SecurityType.Option) {
            fillStrategyFields(request);
        }
        else {
            orderDetailView.showPrice(true);
            orderDetailView.setButtonsVisible(true);
            orderDetailView.showAmount(true);
            orderDetailView.showReplace(true);
            orderDetailView.setBottomText(orderDetailView.getTitle2() + " " + getBottomText());
        }

        orderDetailView.showNotes(true);
        // The order id row shows the strategy type description.
        orderDetailView.setOrderId(request.getStrategyTypeDescription());
        fillCommonFields(order);

        if (order.getLabel() != null) {
            orderDetailView.showExpiration(true);
            orderDetailView.setExpiration(order.getLabel());
        }

        if (order.getReference() != null) {
            orderDetailView.showAdvanced(true);
            orderDetailView.setStopPrice(order.getReference());
        }

        orderDetailView.setPriceText(getPriceText(request));
        orderDetailView.setSecurityType(request.getUnderlying().getDescription());
        orderDetailView.setAllOrNone(request.getAssigned() ? "Yes" : "No");
        orderDetailView.setCommission(CurrencyFormatter.formatDollars(request.getCommission()));
    }

    private void fillStrategyFields(OptionStrategy strategy) {
        orderDetailView.setHeaderVisible(true);
        orderDetailView.showQuantity(true);
        orderDetailView.showPrice(true);
        orderDetailView.setButtonsVisible(true);
        orderDetailView.showAmount(true);
        orderDetailView.showReplace(true);

        // With no legs, the order type, quantity, total and bottom text stay unset.
        if (strategy.getLegs() != null && !strategy.getLegs().isEmpty()) {
            OptionPosition leg = strategy.getLegs().get(0);
            orderDetailView.setOrderType(leg.getSide().getDescription());
            orderDetailView.setQuantityValue(NumberFormatter.formatSignedWhole(leg.getUnderlyingPrice()));

            // The first leg's average cost chooses the label: a positive cost gives total cost,
            // otherwise estimated total.
            String value = getTotalLabel(leg.getAverageCost());
            orderDetailView.setTotalLabel(value);

            String quoteInfo = value.concat(" ").concat(getBottomText());
            orderDetailView.setBottomText(quoteInfo);
        }
    }

    private void fillCommonFields(OrderData order) {
        orderDetailView.setAccount(getAccountName());
        orderDetailView.setSymbol(order.getSymbol());

        // The status row shows the formatted date, while the description row shows the status text
        // in the status's color.
        orderDetailView.setStatus(order.getFormattedDate());
        int rColor = ContextCompat.getColor(context, order.getState().getColor());
        orderDetailView.setDescriptionWithColor(order.getState().getDescription(), rColor);

        // The time-in-force row shows the order id stored as the title.
        orderDetailView.setTimeInForce(order.getTitle());
        if (order.getAmount() != null && !order.getAmount().isEmpty()) {
            // Example: an amount of "Buy 10 shares of X" splits into five words, so more is true;
            // "Buy 10 X" splits into three words, so more is false.
            String[] fields = order.getAmount().split(" ");
            orderDetailView.setNotes(order.getAmount(), fields.length > 3);
        }
    }
    //endregion

    private void requestQuote(String symbol) {
        // Wraps one symbol in a list so that single-security and multi-leg requests share
        // requestQuotes.
        List<String> symbols = new ArrayList<>();
        symbols.add(symbol);
        requestQuotes(symbols);
    }

    private void requestQuotes(List<String> symbols) {
        // start loading
        orderDetailView.setProgressLabel(R.string.quotes_loading_msg);
        orderDetailView.hideLoading();
        // The second argument "1" is passed to the interactor unchanged, and the results return to
        // onQuotesLoaded on this object.
        presenter.getQuotes(symbols, "1", this);
    }
    /**
     * Ends the quote load that requestQuotes started.
     */
    private void hideLoading2() {
        orderDetailView.setLoadingVisible(true);
        orderDetailView.showLoading();
    }

    public SecurityType getOrderType(OrderDetailsResponse response) {
        // strategyType decides first: 1 is a single option and anything above 1 is a multi-leg
        // strategy. At 0 or below, the first fill's asset class decides, and a missing class
        // counts as Unquotable. An Option class still becomes Strategy when legCount exceeds 1.
        // Example: strategyType 0 with an Equity fill gives Equity, while no fills gives the
        // exception that onOrderDetailsLoaded catches.
        if (response.strategyType == 1) {
            return SecurityType.Option;
        }
        else if (response.strategyType > 1) {
            return SecurityType.Strategy;
        }
        else {
            AssetClass whichQuotable = AssetClass.Unquotable;
            List<OrderFill> fills = response.fills;
            if (fills != null && !fills.isEmpty() && response.fills.get(0).getAssetClass() != null) {
                whichQuotable = response.fills.get(0).getAssetClass();
            }

            switch (whichQuotable) {
                case Equity:
                    return SecurityType.Equity;

                case MutualFund:
                    return SecurityType.MutualFund;

                case Option:
                    return response.legCount > 1 ? SecurityType.Strategy : SecurityType.Option;

                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Returns the average fill price as precise dollars, or null when nothing has filled.
     */
    public String formatCommission(OrderFill fill) {
        return fill.getFilledQuantity() > 0.0 ? CurrencyFormatter.formatDollarsPrecise(fill.getAveragePrice(), false) : null;
    }

    /**
     * Joins the filled and total quantities as whole numbers with " of " between them, such as 40
     * of 100. Returns null when nothing has filled.
     */
    public String formatPriceRange(OrderFill fill) {
        return fill.getFilledQuantity() > 0.0 ? (NumberFormatter.formatSignedWhole(fill.getFilledQuantity()).concat(" of ").concat(NumberFormatter.formatSignedWhole(fill.quantity))) : null;
    }

    public String getTotalLabel(double amount) {
        return amount > 0 ? resources.getString(R.string.order_details_total_cost) : resources.getString(R.string.item_esttotal);
    }

    /**
     * The wording depends on the selected flag, which onOrderDetailsLoaded copies from the
     * request's isCancelable. This needs a loaded order.
     */
    public String getBottomText() {
        return order.isSelected() ? resources.getString(R.string.trades_bottomcommon) : resources.getString(R.string.trades_bottom_excludesFees);
    }

    /**
     * Market and Even show only the type name. Limit, NetCredit and NetDebit show the absolute
     * trailing amount, Stop shows the trailing percent, and StopLimit shows both on two lines.
     * Example: a Limit order with trailing amount -12.5 shows "$", the formatted 12.5, and the
     * Limit description.
     */
    public String getPriceText(BaseOrder order) {
        switch (order.getOrderType()) {
            case Market:
            case Even:
                return order.getOrderType().getDescription();

            case Limit:
            case NetCredit:
            case NetDebit:
                return ("$".concat(OrderUtils.formatSignedPrice(Math.abs(order.getTrailingAmount())).concat(" ").concat(order.getOrderType().getDescription())));

            case Stop:
                return ("$".concat(OrderUtils.formatSignedPrice(order.getTrailingPercent())).concat(" ").concat(order.getOrderType().getDescription()));

            case StopLimit:
                return ("$".concat(OrderUtils.formatSignedPrice(order.getTrailingPercent())).concat(" Stop \n$").concat(OrderUtils.formatSignedPrice(order.getTrailingAmount())).concat(" Limit"));

            default:
                return "";
        }
    }
}
