package app.invest;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import callback.ApiCallback;

/**
 * What QuoteHelper reports to the invest drawer's presenter: the quotes of the asked symbols, a
 * failed answer (title, message and status) or a service error.
 */
public interface QuoteCallback extends ApiCallback {

    void onQuotesLoaded(List<Quote> quotes);

    void onOrderResult(String title, String message, ResponseCode code);
}
