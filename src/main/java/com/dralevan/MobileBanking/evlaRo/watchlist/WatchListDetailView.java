package com.dralevan.MobileBanking.evlaRo.watchlist;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

import app.model.Watchlist;
import invest.swipe.SwipeTradeEvent;

/**
 * What WatchlistFragment asks of its presenter (app.watchlist.presenter.WatchlistPresenter): load and refresh the
 * watchlists' quotes, trade from a swiped row, and the loading and empty states.
 */
public interface WatchListDetailView {
    void refreshQuotes();

    void clearQuotes();

    void showLoading();

    void hideLoading();

    void setWatchListName(String quote);

    void showEmptyState();

    void showWatchlistQuotes(List<Watchlist> watchlists, List<Quote> quotes, boolean showError);

    void addQuote(SwipeTradeEvent tradeEvent);
}
