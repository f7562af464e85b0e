/*
 * Drives a recent-quotes list. updateView chooses between an empty state and showing cached quotes
 * followed by a network refresh. fetchRecentQuotes joins the cached issues and requests their
 * quotes. It routes the result to onQuotesLoaded or onQuoteLoadFailed on the schedulers from
 * SchedulerTransformers. Successful results are written back to RecentQuotesCache, so the next
 * updateView can show them at once.
 */
package app.quotes;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteListView;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesCache;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import api.DarkChartApi;
import analytics.Analytics;
import app.auth3.AppSession;
import app.di6.AppException;
import app.home.BasePortfolioPresenter;
import quotes.QuotesResponse;
import app.rx.SchedulerTransformers;
import app.bank.data.ServiceError;

public class QuotesPresenter extends BasePortfolioPresenter {

    private final QuoteListView view;
    private final Resources resources;
    private final SchedulerTransformers scheduler;
    private final DarkChartApi quoteService;
    private final RecentQuotesCache recentQuotes;

    public QuotesPresenter(final QuoteListView view,
                           final Resources resources,
                           final RecentQuotesCache recentQuotes,
                           final DarkChartApi quoteService,
                           final SchedulerTransformers scheduler) {
        this.view = view;
        this.resources = resources;
        this.quoteService = quoteService;
        this.scheduler = scheduler;
        this.recentQuotes = recentQuotes;
    }

    /**
     * An AppException shows the service error looked up by a fixed code. Any other throwable shows
     * the generic error, including the bare Throwable created for an empty response.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof AppException) {
            ServiceError error = AppSession.lookupError("1001");
            view.showData(error);
        } else {
            view.showGenericError();
        }
    }


    private void showNoRecentQuotes() {
        view.hideLoading();
        view.showError2(resources.getString(R.string.quote_norecentquote));
        view.setEmptyState(true);
        view.setListVisible(false);
        view.setRefreshing(false);
        view.setToolbarEnabled(false);
    }

    /**
     * When cached quotes exist, they are shown and refreshing ends at once. Otherwise the list
     * stays in the refreshing state until the fetch finishes.
     */
    private void showRecentQuotes() {
        view.showError2(resources.getString(R.string.quote_recentquote));
        view.setEmptyState(false);
        view.setListVisible(true);
        view.setRefreshing(true);
        view.setToolbarEnabled(true);
        if (recentQuotes.hasQuotes()) {
            view.showQuotes(recentQuotes.getQuotes());
            view.onRefreshComplete();
        }
    }

    public void updateView() {
        // fetchRecentQuotes repeats the hasWsodIssues check, so it is also safe to call on its
        // own.
        if (recentQuotes.hasWsodIssues()) {
            showRecentQuotes();
            fetchRecentQuotes();
        } else {
            showNoRecentQuotes();
        }
    }


    public void onQuoteSelected(Quote quote) {

        view.showQuoteDetails(quote);
    }

    void onQuoteLoadFailed(Throwable e) {
        view.hideLoading();
        view.hideLoading3();
        showError(e);
    }

    void onQuotesLoaded(QuotesResponse quotesResponse) {
        // Each link is null-checked in order. A null response, missing data, a null list or an
        // empty list all count as a failure.
        if (quotesResponse != null && quotesResponse.quotesData != null && quotesResponse.quotesData.quotes != null && quotesResponse.quotesData.quotes.size() > 0) {
            // Caching happens before display, so the fetched quotes survive for the next
            // updateView.
            recentQuotes.setQuotes(quotesResponse.quotesData.quotes);
            view.showQuotes(quotesResponse.quotesData.quotes);
            view.onRefreshComplete();
            view.hideLoading();
            view.hideLoading3();
        } else {
            onQuoteLoadFailed(new Throwable());
        }
    }

    public void fetchRecentQuotes() {
        if (recentQuotes.hasWsodIssues()) {
            Analytics.track("GetRecentQuotes");
            view.showLoading();
            final String issues = recentQuotes.joinIssues(recentQuotes.getWsodIssues());
            // The subscription is added to disposables, a field of BasePortfolioPresenter, which
            // keeps a handle so it can be disposed.
            disposables.add(quoteService.getQuotes(issues, "JSON", "1")
                    .compose(scheduler.singleTransformer())
                    .subscribe(this::onQuotesLoaded, this::onQuoteLoadFailed));
        } else {
            // With no issues, nothing is requested and both loading indicators are hidden.
            view.hideLoading();
            view.hideLoading3();
        }
    }
}
