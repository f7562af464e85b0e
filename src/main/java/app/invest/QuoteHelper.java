/*
 * Adapts BaseQuotesPresenter's quote loading to a QuoteCallback. fetchQuotes passes the symbols to
 * getQuotesForSymbols with an anonymous QuotesView that forwards each of its three results to the
 * callback given with that call, and release calls the inherited dispose5.
 */
package app.invest;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuotesView;

/**
 * Loads the quotes of a list of symbols for the invest drawer and hands them to a QuoteCallback.
 */
public class QuoteHelper extends BaseQuotesPresenter {

    private final QuoteCallback owner;

    public QuoteHelper(QuoteCallback owner) {
        this.owner = owner;
    }

    /**
     * Results go to the callback argument, not to the owner kept by the constructor.
     */
    public void fetchQuotes(List<String> symbols, final QuoteCallback callback) {
        getQuotesForSymbols(symbols, new QuotesView() {
            @Override
            public void onQuotesLoaded(List<Quote> quotes) {
                callback.onQuotesLoaded(quotes);
            }

            @Override
            public void showError(String title, String message, ResponseCode status) {
                // A showError from the base reaches the callback as onOrderResult, with title,
                // message and status kept in the same order.
                callback.onOrderResult(title, message, status);
            }

            @Override
            public void onServiceError(ServiceError error) {
                callback.onServiceError(error);
            }
        });
    }

    public void release() {
        dispose5();
    }
}
