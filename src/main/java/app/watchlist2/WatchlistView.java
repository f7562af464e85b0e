/*
 * Quotes view that also receives watchlists, their quotes and the refresh flag.
 */
package app.watchlist2;

import app.invest.quotes.QuotesView;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

import app.model.Watchlist;

public interface WatchlistView extends QuotesView {
    void showWatchlistQuotes(List<Watchlist> watchlist, List<Quote> cellData, boolean refreshPending);
}
