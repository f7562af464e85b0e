/*
 * A PortfolioView that can be asked to refresh and to show a quote list built from a MarketNews
 * value.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import app.home.PortfolioView;

import market.MarketNews;

public interface RecentQuotesView extends PortfolioView {

    void refresh();

    void showQuoteList(MarketNews marketNews);
}
