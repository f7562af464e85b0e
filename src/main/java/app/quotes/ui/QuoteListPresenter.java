/*
 * Connects a quote feed to a quote list view. The constructor creates a QuoteFeed with this
 * presenter as its listener, and the feed's callbacks for quotes, movers, gainers, losers, the
 * empty state and errors go straight to the view. start begins the feed, refreshQuotes resets and
 * reloads it, and order results go to the base presenter.
 */
package app.quotes.ui;

import app.home.BasePortfolioPresenter;

import app.bank.data.ServiceError;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import quotefeed.QuoteFeed;
import quotefeed.QuoteFeedListener;

public class QuoteListPresenter extends BasePortfolioPresenter implements QuoteFeedListener {
    private final QuoteListView view;
    private final QuoteFeed streamer;

    public QuoteListPresenter(QuoteListView view) {
        super(view);
        AllyBankApplication.getComponent().inject(this);
        this.view = view;
        // The constructor doesn't call start on the feed; a caller must.
        this.streamer = new QuoteFeed(this);
    }

    @Override
    public void onOrderResult(String title, String message, ResponseCode responseCode) {
        // Order results are handled by the base presenter, not the view.
        this.dispatchOrderResult(title, message, responseCode);
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {
    }

    public void start() {
        this.streamer.start();
    }

    @Override
    public void onError(ServiceError error) {
        this.view.showError(error);
    }

    @Override
    public void showEmpty() {
        this.view.showEmpty();
    }

    public void refreshQuotes() {
        // reset runs before reload, in that order.
        this.streamer.reset();
        this.streamer.reload();
    }

    @Override
    public void showQuotes(List<Quote> quotes) {
        this.view.showQuotes(quotes);
    }

    @Override
    public void showMovers(List<Quote> quotes) {
        this.view.showMovers(quotes);
    }

    @Override
    public void showGainers(List<Quote> quotes) {
        this.view.showGainers(quotes);
    }

    @Override
    public void showLosers(List<Quote> quotes) {
        this.view.showLosers(quotes);
    }
}
