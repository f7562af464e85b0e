/*
 * Callbacks that IndicesPresenter calls on the indices screen, added to those of InvestView:
 * showing rows, managing refresh state, showing a message and opening a quote's details.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import app.home.InvestView;

import marketdata.MarketIndex;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

public interface IndicesView extends InvestView {

    void openQuoteDetails(Quote quote);

    void hideRefreshing();

    void showRefreshFooter();

    void showIndices(List<MarketIndex> indices);

    void showError3(String message);

}
