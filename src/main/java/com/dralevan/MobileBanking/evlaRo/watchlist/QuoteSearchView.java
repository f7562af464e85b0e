package com.dralevan.MobileBanking.evlaRo.watchlist;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

import app.home.PortfolioView;
import app.model.Watchlist;

/**
 * Screen that shows watchlists with their quotes; WatchlistPresenter drives it (loading, labels and
 * errors through PortfolioView).
 */
public interface QuoteSearchView extends PortfolioView {

    void showQuoteResults(List<Watchlist> watchlists, List<Quote> quotes, boolean showError);
}
