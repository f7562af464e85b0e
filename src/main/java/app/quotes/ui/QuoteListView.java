/*
 * Display calls the quote list presenter makes: one per quote category plus an empty state;
 * showError comes from PortfolioView.
 */
package app.quotes.ui;

import app.home.PortfolioView;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

public interface QuoteListView extends PortfolioView {
    void showMovers(List<Quote> quotes);

    void showGainers(List<Quote> quotes);

    void showLosers(List<Quote> quotes);

    void showQuotes(List<Quote> quotes);

    void showEmpty();
}
