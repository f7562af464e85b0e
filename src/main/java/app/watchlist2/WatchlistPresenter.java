/*
 * Loads a user's watchlists and then the quotes for their symbols, and delivers both to the
 * WatchlistView on the main thread. loadWatchlist fetches the lists on an io thread and stores
 * them in watchlistItems. If the lists contain any symbols it chains into loadQuotes; otherwise it
 * shows the lists with an empty quote list. Each showWatchlistQuotes call passes the current
 * refreshPending value. Subscriptions go into the inherited disposables, and detachView calls
 * dispose5 before clearing the view and the list.
 */
package app.watchlist2;

import app.invest.quotes.BaseQuotesPresenter;
import app.support.QuoteHelper;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import network.TapiRequestUtil;

import quotes.QuotesResponse;

import io.reactivex.schedulers.Schedulers;

import api.AuthService;
import api.DarkChartApi;

import watchlistresponse.WatchlistsResponse;

import app.model.Watchlist;

/**
 * Loads the watchlists and their quotes for the watchlist view.
 */
public class WatchlistPresenter extends BaseQuotesPresenter {

    private WatchlistView view;
    /**
     * Replaced by each watchlist response, and read when the quotes response arrives.
     */
    private List<Watchlist> watchlistItems;
    @Inject
    AuthService quoteService2;
    @Inject
    DarkChartApi watchlistService;
    /**
     * Read inside the callbacks, so the value at delivery time is what the view gets.
     */
    private boolean refreshPending;

    public WatchlistPresenter(WatchlistView view) {
        watchlistItems = new ArrayList<Watchlist>();
        this.view = view;
        // Fills quoteService2 and watchlistService, so both load methods rely on this having run.
        AllyBankApplication.getComponent().inject(this);
    }

    /**
     * dispose5 runs before the fields are nulled, because the callbacks dereference view and
     * watchlistItems.
     */
    public void detachView() {
        dispose5();
        watchlistItems = null;
        view = null;
    }

    /**
     * The symbols are joined into one string and sent in a single quotes request.
     */
    public void loadQuotes(List<String> symbols) {

        String symbolsString = QuoteHelper.joinSymbols(symbols);

        disposables.add(watchlistService.getQuotes(symbolsString, "JSON", "1").toObservable().subscribeOn(Schedulers.io
            ()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<QuotesResponse>() {
            @Override
            public void onNext(QuotesResponse response) {
                // Pairs the stored watchlists with the quotes from this response.
                view.showWatchlistQuotes(watchlistItems, response.quotesData.quotes, refreshPending);
            }

            @Override
            public void onError(Throwable t) {
                handleError(t, R.string.quotes_loading_failed, view);
                // After reporting the error, the view still gets a call, with null lists.
                view.showWatchlistQuotes(null, null, refreshPending);
            }

            @Override
            public void onComplete() {

            }
        }));

    }

    public void loadWatchlist() {

        disposables.add(quoteService2.getWatchlists(TapiRequestUtil.getDefaultParamsJson()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<WatchlistsResponse>() {
                @Override
                public void onNext(WatchlistsResponse response) {
                    // Clears the current list in place, so a response with no watchlists leaves it
                    // empty.
                    watchlistItems.clear();

                    List<Quote> allData = new ArrayList<>();

                    List<Watchlist> items = response.watchlists;

                    // A missing list becomes a null watchlist argument with an empty quote list.
                    if (items == null) {
                        view.showWatchlistQuotes(null, allData, refreshPending);

                    } else {
                        watchlistItems = items;
                        List<String> symbols = QuoteHelper.getSymbols(response.watchlists, false);

                        // With no symbols, the second request is skipped and the lists are shown
                        // with no quotes.
                        if (symbols.size() > 0) {
                            loadQuotes(symbols);
                        } else {
                            view.showWatchlistQuotes(watchlistItems, allData, refreshPending);
                        }
                    }

                }

                @Override
                public void onError(Throwable t) {
                    // Unlike the quotes failure, this path only reports the error and makes no
                    // showWatchlistQuotes call.
                    handleError(t, R.string.watchlist_errortitle, view);
                }

                @Override
                public void onComplete() {

                }
            }));

    }


    /**
     * Affects every later delivery, including responses already in flight.
     */
    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /**
     * The next quotes response is paired with this list.
     */
    public void setWatchlistItems(List<Watchlist> items) {
        watchlistItems = items;
    }

}
