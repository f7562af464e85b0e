/*
 * Extends InvestView with the calls that drive a quote list screen: showing quotes or one quote's
 * details, refresh state and its completion, toolbar enabling, the empty state, hiding loading,
 * showing an error message and list visibility.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import app.home.InvestView;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

public interface QuoteListView extends InvestView {
    void showQuotes(final List<Quote> quotes);

    void showQuoteDetails(Quote quote);

    void setRefreshing(boolean isRefreshing);

    void onRefreshComplete();

    void setToolbarEnabled(boolean isEnabled);

    void setEmptyState(boolean showEmptyState);

    void hideLoading3();

    void showError2(final String message);

    void setListVisible(boolean visible);
}
