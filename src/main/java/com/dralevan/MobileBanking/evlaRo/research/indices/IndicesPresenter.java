/*
 * Fetches market indices and single-index quotes through DarkChartApi and reports the results to
 * an IndicesView. Each request is composed with the scheduler transformer and added to the
 * inherited disposables, which the fragment disposes in onDestroy. Index results go through
 * showIndexList, quote results open the first quote returned, and failures of both kinds end in
 * handleError.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import android.content.res.Resources;

import app.home.BasePortfolioPresenter;
import api.DarkChartApi;
import app.rx.SchedulerTransformers;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.di6.AppException;
import app.auth3.AppSession;
import marketdata.MarketIndex;
import marketdata.MarketIndicesResponse;
import quotes.QuotesResponse;
import analytics.Analytics;
import app.bank.data.ServiceError;

public class IndicesPresenter extends BasePortfolioPresenter {
    private final Resources resources;
    private final DarkChartApi marketService;
    private final SchedulerTransformers session;
    private final IndicesView indicesView;


    IndicesPresenter(IndicesView indicesView, Resources resources, DarkChartApi marketService, SchedulerTransformers session) {

        this.indicesView = indicesView;
        this.resources = resources;
        this.marketService = marketService;
        this.session = session;
    }

    public void loadIndices() {
        Analytics.log("GetMarketIndices");
        indicesView.showLoading();
        disposables.add(marketService.getIndices("JSON", "indices", "50")
                .compose(session.singleTransformer())
                .subscribe(this::onIndicesLoaded, this::onIndicesError));
    }

    public void loadQuote(MarketIndex index) {
        // An index without a symbol cannot be looked up, so the tap is ignored without showing any
        // message.
        if (index == null || index.getSymbol() == null) {
            return;
        }

        // The loading message is shown through showError3 before the request starts.
        indicesView.showError3(resources.getString(R.string.quotes_loading_msg));
        Analytics.log("GetQuoteForSymbol");
        disposables.add(marketService.getQuotes(index.getSymbol(), "JSON", "1")
                .compose(session.singleTransformer())
                .subscribe(this::onQuoteLoaded, this::onQuoteError));
    }

    void handleError(Throwable throwable) {
        // Only an AppException shows the looked-up service error; any other failure, including the
        // empty Throwable built for a missing response, shows the generic error.
        if (throwable instanceof AppException) {
            final ServiceError error = AppSession.lookupError("1001");
            indicesView.showData(error);
        } else {
            indicesView.showGenericError();
        }
    }

    void onIndicesError(Throwable throwable) {
        indicesView.hideRefreshing();
        indicesView.hideLoading();
        handleError(throwable);
    }

    void onIndicesLoaded(MarketIndicesResponse indices) {
        // A null at any of the three levels counts as a failure. For example, a response whose
        // data is null calls onIndicesError, which hides the refresh and loading states and then
        // shows the generic error.
        if (indices == null || indices.response == null || indices.response.data == null) {
            onIndicesError(new Throwable());
        } else {
            showIndexList(indices.response.data.items);
        }
    }

    void onQuoteError(Throwable throwable) {
        indicesView.showContent();
        handleError(throwable);
    }

    void onQuoteLoaded(QuotesResponse response) {
        // An empty quote list is treated like a missing response, so quotes.get(0) runs only when
        // at least one quote exists.
        if (response == null || response.quotesData == null || response.quotesData.quotes == null || response.quotesData.quotes.size() <= 0) {
            onQuoteError(new Throwable());
        } else {
            indicesView.showContent();
            indicesView.openQuoteDetails(response.quotesData.quotes.get(0));
        }
    }

    void showIndexList(List<MarketIndex> indices) {
        // A null or empty list leaves the current rows on screen, but the footer and loading
        // states are still updated.
        if (indices != null && indices.size() > 0) {
            indicesView.showIndices(indices);
        }
        indicesView.showRefreshFooter();
        indicesView.hideRefreshing();
        indicesView.hideLoading();
    }


}
