package linkedaccounts;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

import app.bank.data.ServiceError;
import app.galretro.ApiResponse;
import network.PositionRequest;

/**
 * The trade preview's link to the invest services: the quotes of the order's symbols, and the
 * order's submission (the request carries its all-or-none flag).
 */
public interface QuoteSubscription {

    void requestQuotes(List<String> symbols, QuoteListener listener);

    void submitEquityOrder(PositionRequest request);

    void submitEquityOrderAllOrNone(PositionRequest request);

    void submitOptionOrder(PositionRequest request);

    void submitOptionOrderAllOrNone(PositionRequest request);

    void dispose();

    interface QuoteListener {
        void onQuotesReceived(List<Quote> quotes);
    }

    interface OrderListener {
        void onTradeAccepted(ServiceError error);

        void onTradeRejected(ServiceError error);

        void onOrderUpdate(ApiResponse result);

        void onTradeError(ServiceError error);

        void onOrderResponse(ApiResponse result);
    }
}
