/*
 * Drives the order preview screen: it sends preview and estimate requests, interprets their
 * responses and errors, checks buying power, refreshes quotes and account balances, and pushes the
 * outcomes to an OrderPreviewView. The presenter is the listener for its own QuoteDetailPresenter
 * and the Retrofit callback for both order calls, so preview and estimate replies take the same
 * path through onResponse. Account data is read from the shared InvestState options data, whose
 * selected account several methods depend on. The remaining helpers change strategies and quotes
 * in place: matching legs to quotes, snapping a strike, setting net price and trimming symbols.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.trade.view.PreviewOrderActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.DayTraderStatus;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.QuoteSide;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import api.AuthService;
import app.bank.data.ServiceError;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.invest.model2.HoldingSnapshot;
import app.invest.quotes.QuoteDetailPresenter;
import app.invest.quotes.QuoteListView;
import app.galretro.GalreTroResponse;
import app.galretro.PortfolioStatus;
import app.orders.BaseOrder;
import app.orders.ExpiryInfo;
import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.quotedetail.Quote2;
import app.quotedetail.SecurityRef;
import app.support.ErrorMapper;
import app.support.OrderAmountFormatter;
import app.trading.OrderPriceType;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;
import orderpreview.OrderResponse;
import accounting.EntryType;
import network.PositionRequest;
import network.TapiRequestUtil;
import quote.Event2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPreviewPresenter extends BasePortfolioPresenter implements QuoteListView, Callback<OrderResponse> {
    private final OrderPreviewView view;
    /**
     * Created with this presenter as its listener, so quote results come back through the
     * QuoteListView methods below.
     */
    private final QuoteDetailPresenter quoteStreamer;
    @Inject
    AuthService orderService;

    public OrderPreviewPresenter(OrderPreviewView view) {
        super();
        this.view = view;
        this.quoteStreamer = new QuoteDetailPresenter(this);
        // When the application component is absent, injection is skipped and orderService stays
        // null until PreviewServiceInjector assigns it; requestPreview and requestEstimate need it
        // set.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }
    }

    private void applyPosition(Quote2 quote, OptionPosition position) {
        // A leg is updated only when its display name equals the quote's symbol exactly; a null
        // leg or a null name is ignored.
        if (null != position && null != position.getDisplayName() && position.getDisplayName().equals(quote.getSymbol())) {
            position.setCost(quote.getEffectiveAsk());
            position.setQuantity(quote.getEffectiveLast());
            position.setMarketValue(quote.getEffectiveBid());
            position.setStrike(quote.getEffectiveChange());
            position.setPremium(quote.getEffectiveChangePct());

        }
    }

    // Drops entries from the end until the list holds at most limit items.
    private static void trimList(List list, int limit) {
        int size = list.size();
        if (limit >= size) {
            return;
        }
        // The loop runs size minus limit times, each time removing the current last entry; for
        // size 5 and limit 3 it removes two items, leaving the first three.
        for (int i = limit; i < size; ++i) {
            list.remove(list.size() - 1);
        }
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {

    }

    @Override
    public void disposeAll() {
        // Disposal is delegated to the quote streamer created in the constructor.
        quoteStreamer.dispose5();
    }

    public void validateBuyingPower(double estimatedCost, EntryType transactionType, InvestmentAccountInfo account) {
        if (account != null && account.getBalanceInfo() != null) {
            // Total power is settled funds plus buying power, and for margin accounts also
            // available cash and day-trading buying power.
            double buyingPower = account.getBalanceInfo().getSettledFunds() + account.getBalanceInfo().getBuyingPower();
            if (account.getMarginType() == MarginStatus.MarginEnabled)
                buyingPower += account.getBalanceInfo().getAvailableCash() + account.getBalanceInfo().getDayTradingBuyingPower();

            // Only debits are checked. Cost above the total minus settled funds but below the
            // total shows error 206; cost above the total shows warning 201. Example: settled 100
            // and buying power 400 give 500; a 450 debit gives 206, a 600 debit gives 201, and
            // exactly 500 matches neither and clears warnings.
            if (estimatedCost > (buyingPower - account.getBalanceInfo().getSettledFunds()) && estimatedCost < buyingPower && transactionType == EntryType.DEBIT)
                view.showOrderError(206);
            else if (estimatedCost > buyingPower && transactionType == EntryType.DEBIT)
                view.showBuyingPowerWarning(estimatedCost, buyingPower, 201);
            else
                view.clearWarnings();
        } else {
            // Without an account or balance info there is nothing to compare, so any warning is
            // cleared.
            view.clearWarnings();
        }
    }

    @Override
    public void showQuoteResponse(Event2 response) {
        view.showResult(response);
    }

    @Override
    public void showError(String errorType, String errorMessage, ResponseCode responseCode) {
        // Errors from the quote streamer go to the order-result handler inherited from the base
        // presenter.
        dispatchOrderResult(errorType, errorMessage, responseCode);
    }

    @Override
    public void onServiceError(ServiceError errorResult) {
        view.handleError(errorResult);
    }

    public void updatePositions(OptionStrategy optionStrategy, ArrayList<Quote2> quotes) {
        // Legs beyond the number of quotes are left out of matching, so each remaining leg can
        // be paired by symbol; the trim works on a copy, so the strategy keeps all its legs.
        List<OptionPosition> legs = new ArrayList<>(optionStrategy.getLegs());
        trimList(legs, quotes.size());
        // Every kept leg is compared with every quote, so a leg matching several quotes ends with
        // the values of the last one.
        if (quotes.size() > 0) {
            for (OptionPosition position : legs) {
                for (Quote2 quote : quotes)
                    applyPosition(quote, position);
            }
        }
    }

    public void refreshQuote(){
        // Nothing is loaded when no account is selected; the streamer is given the selected
        // account's number.
        InvestmentAccountInfo account = InvestState.getInstance().getOptionsData().getSelectedAccount();
        if(account != null) {
            quoteStreamer.loadQuote(InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber());
        }
    }

    public void subscribeQuote(String symbol) {
        // Each call registers a new PriceObserver, whose single success or error goes to showQuote
        // or showPriceLoadError.
        quoteStreamer.fetchAccount(symbol, new PriceObserver());
    }
    public double parseNumber(String number) {
        double value = 0;
        // Null or blank input yields 0 without parsing; percent signs are removed first, so
        // "12.5%" is parsed as "12.5".
        if (number != null && !number.trim().isEmpty()) {
            if (number.contains("%"))
                number = number.replace("%", "");
            value = CurrencyFormatter.parseDouble(number);
        }
        return value;
    }

    public void requestPreview(PositionRequest request) {
        // Both request methods serialize the request with defaults and enqueue this presenter as
        // callback, so their replies are handled alike in onResponse or onFailure.
        orderService.previewOrder(TapiRequestUtil.toJsonWithDefaults(request)).enqueue(this);
    }

    public void requestEstimate(PositionRequest request) {
        orderService.estimateOrder(TapiRequestUtil.toJsonWithDefaults(request)).enqueue(this);
    }

    public void updateStrike(OptionStrategy optionStrategy, ArrayList<ExpiryInfo> strikes) {
        boolean found = false;
        ArrayList<Double> availableStrikes = new ArrayList<Double>();
        // Only the second leg is checked, so the strategy must have at least two legs.
        OptionPosition position = optionStrategy.getLegs().get(1);
        double valueToMatch = position.getPrice();
        // The expiry whose day equals the leg's contract count supplies the strike list; if
        // several match, the last one fills availableStrikes, while an exact price in any of them
        // sets found.
        for (ExpiryInfo info : strikes) {
            if (info.getDay() == position.getContracts()) {
                availableStrikes = info.getPrices();
                for (Double price : info.getPrices()) {
                    if (Double.compare(valueToMatch, price) == 0)
                        found = true;
                }
            }
        }
        // An exact strike keeps the price; otherwise NumberFormatter.closestValue picks the
        // replacement from the list found above, which is still empty if no expiry matched.
        if(!found){
            double closest = NumberFormatter.closestValue(availableStrikes, valueToMatch );
            optionStrategy.getLegs().get(1).setPrice(closest);
        }
    }

    public void handleOrderErrors(List<PortfolioStatus> orderResponse, ServiceError errorResult) {
        if(orderResponse != null) {
            // Only the first status's code decides the outcome, so a non-null list must hold at
            // least one entry; Reg T sell errors show 204, day-trade buying power errors 202, and
            // others pass the given service error to the view.
            ResponseCode responseCode = ResponseCode.convertToEnum(orderResponse.get(0).code);
            switch (responseCode) {
                case RegTSellError:
                    view.showOrderError(204);
                    break;
                case DayTradeBuyingPowerError:
                    view.showOrderError(202);
                    break;
                default:
                    view.handleError(errorResult);
                    break;
            }
        }else {
            // A null status list has no code to read, so a generic apology error is shown instead.
            view.handleError(ServiceError.apologyError());
        }

    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        // Retrofit calls this for network errors or failures building the request or handling the
        // reply; the throwable is mapped to a service error for the view.
        view.handleError(ErrorMapper.toErrorResult(t));
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        // Non-2xx HTTP replies also arrive in onResponse and end in the apology error below.
        if (response.isSuccessful()) {
            OrderResponse orderResponse = response.body();
            // A body is expected on success; a reported service error takes priority over the
            // status checks.
            ServiceError serviceError = ErrorMapper.checkResponse(orderResponse.statuses);
            if (serviceError != null) {
                handleOrderErrors(orderResponse.statuses, serviceError);
            } else {
                // With no error, statusCode 2 on the first status shows a warning; otherwise code
                // 0 shows the preview, and anything else leaves the view untouched.
                if (orderResponse.statuses.get(0).statusCode == 2)
                    view.showOrderWarning(orderResponse);
                else if (orderResponse.statuses.get(0).code == 0) {
                    view.showOrderPreview(orderResponse);
                }
            }
        } else {
            view.handleError(ServiceError.apologyError());
        }
    }

    public void updateAccountInfo(HoldingSnapshot quote) {
        InvestmentAccountInfo currentAccount = InvestState.getInstance().getOptionsData().getSelectedAccount();
        // Balances come from the given snapshot, while the name and the margin and day-trader
        // flags come from the selected account.
        if (currentAccount != null && quote != null) {
            view.setAccountNumber(currentAccount.getDisplayName());
            view.setEquity(CurrencyFormatter.formatCurrencyNullable(quote.getEquity(), false));
            view.setSettledFunds(CurrencyFormatter.formatCurrencyNullable(quote.getSettledFunds(), false));
            view.setBuyingPower(CurrencyFormatter.formatCurrencyNullable(quote.getBuyingPower(), false));
            view.setAvailableCash(CurrencyFormatter.formatCurrencyNullable(quote.getAvailableCash(), false));
            view.setMarginAccount(currentAccount.getMarginType() == MarginStatus.MarginEnabled);
            view.setDayTradingBuyingPower(CurrencyFormatter.formatCurrencyNullable(quote.getDayTradingBuyingPower(), false));
            view.setPatternDayTrader(currentAccount.getDayTraderType() == DayTraderStatus.DayTrader4x);
            view.setMaintenance(CurrencyFormatter.formatCurrencyNullable(quote.getMaintenance(), false));
            view.setMarginEnabled(currentAccount.getMarginType() == MarginStatus.MarginEnabled);
        } else {
            // Without an account or snapshot only the three flags are reset; text values shown
            // earlier stay as they were.
            view.setMarginAccount(false);
            view.setPatternDayTrader(false);
            view.setMarginEnabled(false);
        }
    }

    public void updateNetPrice(OptionStrategy orderPreview) {
        // Net debit orders price from the ask side, all other order types from the bid side; the
        // result is stored through setVolatility on the same strategy.
        if (orderPreview.getOrderType() == OrderPriceType.NetDebit)
            orderPreview.setVolatility(OrderAmountFormatter.netPrice(orderPreview, QuoteSide.Ask));
        else
            orderPreview.setVolatility(OrderAmountFormatter.netPrice(orderPreview, QuoteSide.Bid));
    }

    public void copyOrderFields(OrderResponse sourceOrder, BaseOrder destinationOrder) {
        // A null destination is skipped, but the source must be non-null.
        if (destinationOrder != null) {
            destinationOrder.setQuantity(sourceOrder.quantity);
            destinationOrder.setStopPrice(sourceOrder.stopPrice);
            destinationOrder.setLimitPrice(sourceOrder.limitPrice);
            destinationOrder.setCommission(sourceOrder.commission);
            destinationOrder.setBracket(sourceOrder.bracket);
        }
    }

    public boolean isEmptyAccount() {
        // True when there are no accounts, none is selected, or the selected one is inactive; the
        // list is copied to an array only to read its length.
        InvestmentAccountInfo[] accounts = InvestState.getInstance().getOptionsData().getAccounts().toArray(new InvestmentAccountInfo[0]);

        return accounts.length == 0 || InvestState.getInstance().getOptionsData().getSelectedAccount() == null || !InvestState.getInstance().getOptionsData().getSelectedAccount().isActive();
    }

    public void openPreviewActivity(BaseOrder order, String displayName, Fragment fragment, Context context, boolean isOTC, boolean unsettledFunds, boolean talviVel) {
        Intent intent = new Intent(context, PreviewOrderActivity.class);
        Bundle bundle = new Bundle();
        // Extras keys are matched as literal strings, so the reading side needs these exact texts,
        // including the double underscore in the company-name key.
        bundle.putSerializable("PREV_ORDER_KEY_ORDER_BASE", order);
        bundle.putString("PREV_ORDER__KEY_STOCK_COMPANY_NAME", displayName);
        bundle.putBoolean("PREV_ORDER_KEY_OTC", isOTC);
        bundle.putBoolean("PREV_ORDER_KEY_UNSETTLED_FUNDS", unsettledFunds);
        bundle.putBoolean("PREV_ORDER_KEY_EXTENDED_HOURS", talviVel);
        intent.putExtras(bundle);
        // Started from the fragment with request code 16, so the result arrives in that fragment's
        // onActivityResult with the same code.
        fragment.startActivityForResult(intent, 16);
    }


    /** The underlying's ref: an option-style symbol keeps only the text before its first space, as in trimPositionSymbol. */
    public SecurityRef resolveSecurity(SecurityRef ref) {
        String symbol = ref.getSymbol();
        if (symbol != null && symbol.contains(" ")) {
            // For "XYZ 123" the symbol becomes "XYZ", used for both fields of a new ref; refs
            // without a space are returned unchanged.
            symbol = symbol.substring(0, symbol.indexOf(" "));
            return new SecurityRef(symbol, symbol);
        }
        return ref;
    }

    public Quote2 trimPositionSymbol(Quote2 position) {
        if (null != position) {
            // The quote is changed in place and also returned; a null quote passes through, but a
            // non-null one must have a non-null symbol.
            if (position.getSymbol().contains(" ")) {
                String symbol = position.getSymbol();
                symbol = symbol.substring(0, symbol.indexOf(" "));
                position.setName(symbol);
                position.setSymbol(symbol);
            }
        }
        return position;
    }

    public Quote2 trimOrderSymbol(Quote2 position) {
        if (null != position) {
            // Performs the same in-place trim as trimPositionSymbol, setting name and symbol to
            // the text before the first space.
            if (position.getSymbol().contains(" ")) {
                String symbol = position.getSymbol();
                symbol = symbol.substring(0, symbol.indexOf(" "));
                position.setName(symbol);
                position.setSymbol(symbol);
            }
        }
        return position;
    }

    /**
     * A single-value RxJava observer, so one of its two callbacks runs per subscription; both
     * forward to the outer presenter's view.
     */
    private class PriceObserver extends io.reactivex.observers.DisposableSingleObserver<GalreTroResponse> {

        @Override
        public void onSuccess(GalreTroResponse galreTroResponse) {
            view.showQuote(galreTroResponse);
        }

        @Override
        public void onError(Throwable e) {
            view.showPriceLoadError();
        }
    }
}
