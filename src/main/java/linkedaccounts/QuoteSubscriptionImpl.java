/*
 * Connects the trade preview to quotes and orders through services held by BaseQuotesPresenter.
 * Quotes go through getQuotesForSymbols and come back to the QuoteListener of that call, while the
 * four submit methods share placeOrder, which converts the request with
 * TapiRequestUtil.toJsonWithDefaults and sends it through marketService. Every error from either
 * path reaches the single OrderListener as onTradeError, and dispose passes on to the base class's
 * dispose5.
 */
package linkedaccounts;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import app.galretro.ApiResponse;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuotesView;
import app.support.ErrorMapper;
import network.PositionRequest;
import network.TapiRequestUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads quotes through the shared quote service and places orders through the TAPI service;
 * results and failures go to the order listener (the trade preview).
 */
public class QuoteSubscriptionImpl extends BaseQuotesPresenter implements QuoteSubscription {

    /**
     * Receives every order result and every error, quote errors included; successful quotes go to
     * the per-call QuoteListener instead.
     */
    private final OrderListener orderListener;

    public QuoteSubscriptionImpl(OrderListener orderListener) {
        // The services are injected by the base class.
        this.orderListener = orderListener;
    }

    @Override
    public void requestQuotes(List<String> symbols, final QuoteListener listener) {
        getQuotesForSymbols(symbols, new QuotesView() {
            @Override
            public void onQuotesLoaded(List<Quote> quotes) {
                listener.onQuotesReceived(quotes);
            }

            @Override
            public void showError(String title, String error, ResponseCode status) {
                // A quote error given as title and text is wrapped into a ServiceError with an
                // empty code, and the status is dropped.
                orderListener.onTradeError(new ServiceError("", error, title));
            }

            @Override
            public void onServiceError(ServiceError error) {
                orderListener.onTradeError(error);
            }
        });
    }

    @Override
    public void submitEquityOrder(PositionRequest request) {
        // The four submit methods all call placeOrder, so equity or option and all-or-none differ
        // only by what the request itself carries.
        placeOrder(request);
    }

    @Override
    public void submitEquityOrderAllOrNone(PositionRequest request) {
        placeOrder(request);
    }

    @Override
    public void submitOptionOrder(PositionRequest request) {
        placeOrder(request);
    }

    @Override
    public void submitOptionOrderAllOrNone(PositionRequest request) {
        placeOrder(request);
    }

    private void placeOrder(PositionRequest request) {
        marketService.placeOrder(TapiRequestUtil.toJsonWithDefaults(request)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A 2xx reply with no body counts as an error just like a non-2xx one, and both
                // get the generic apology error rather than any server message.
                if (response.isSuccessful() && response.body() != null) {
                    orderListener.onOrderResponse(response.body());
                } else {
                    orderListener.onTradeError(ServiceError.apologyError());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Failures that Retrofit reports here, such as network errors, are turned into a
                // ServiceError by ErrorMapper.
                orderListener.onTradeError(ErrorMapper.toErrorResult(t));
            }
        });
    }

    @Override
    public void dispose() {
        dispose5();
    }
}
