/*
 * Pairs a watchlist with a list of quotes so both travel as one value; both references are final
 * and stored as given.
 */
package app.watchlist;

import app.model.Watchlist;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

public class TradeRequest {
    private final Watchlist watchlist;
    private final List<Quote> quotes;

    public TradeRequest(Watchlist watchlist, List<Quote> quotes) {
        this.watchlist = watchlist;
        this.quotes = quotes;
    }

    public List<Quote> getQuotes() {
        return this.quotes;
    }

    public Watchlist getWatchlist() {
        return this.watchlist;
    }
}
