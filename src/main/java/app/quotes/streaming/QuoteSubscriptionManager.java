package app.quotes.streaming;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

/**
 * Keeps the quotes of a list of symbols coming to a listener (the holdings screen): streaming
 * requests arrive as updates, recent-quote requests as cached quotes.
 */
public interface QuoteSubscriptionManager {

    void fetchQuotes(List<String> symbols, boolean recent);

    void setAccount(String accountNumber);

    void stop();

    void dispose();

    interface QuoteListener {
        void onQuotesUpdated(List<Quote> quotes);

        void onQuotesCached(List<Quote> quotes);

        /** The account's balances came with its recent quotes: the holdings are shown again with them. */
        void onHoldingsChanged();
    }
}
