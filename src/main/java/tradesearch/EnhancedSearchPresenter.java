/*
 * Drives the trade search start page using the disposables and market service inherited from
 * BaseQuotesPresenter. loadTiles starts four independent loads, and each result reaches the view
 * separately, in no fixed order. Recently searched symbols and watchlist symbols both go through
 * getQuotesForSymbols with a ListQuotesView. The movers go through a MoversRepository that is made
 * on first use and kept until stop() disposes it.
 */
package tradesearch;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.Exchange;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.ArrayList;
import java.util.List;

import app.bank.data.ServiceError;
import app.invest.InvestPreferences;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuotesView;
import app.support.ErrorMapper;
import app.support.QuoteHelper;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.ExchangeCriteria;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import market.MarketMovers;
import movers.MoversRepository;
import network.TapiRequestUtil;
import watchlistresponse.WatchlistsResponse;

/**
 * Loads the trade search start page: once the tiles are up, the quotes of the recently searched
 * symbols and of the watchlist, and the market movers by volume and by dollar gain (default
 * exchange), each handed to the view as it arrives. stop() drops what is still loading.
 */
public class EnhancedSearchPresenter extends BaseQuotesPresenter {

    private final EnhancedSearchView view;
    /**
     * Shared by both movers loads, and null until the first loadMovers or after stop.
     */
    private MoversRepository moversRepository;

    public EnhancedSearchPresenter(EnhancedSearchView view) {
        this.view = view;
    }

    public void loadTiles() {
        // The view hears that its tiles are ready before any of the four loads is started.
        view.onTilesReady();
        loadRecentlySearched();
        loadWatchlist();
        loadMovers(ExchangeCriteria.Volume);
        loadMovers(ExchangeCriteria.DollarGain);
    }

    public void stop() {
        // This cancels the watchlist request and any quote lookups held in the inherited
        // disposables.
        disposables.clear();
        if (moversRepository != null) {
            // The movers calls are not in the inherited disposables, so they need their own
            // teardown. Setting the field to null makes the next loadTiles build a new repository.
            moversRepository.dispose5();
            moversRepository = null;
        }
    }

    private void loadRecentlySearched() {
        List<String> symbols = InvestPreferences.getInstance().getQuoteList();
        // With no saved symbols, the section is still answered with an empty list and no request
        // is made.
        if (symbols == null || symbols.isEmpty()) {
            view.onRecentlySearchedLoaded(new ArrayList<>());
            return;
        }
        getQuotesForSymbols(symbols, new ListQuotesView() {
            @Override
            public void onQuotesLoaded(List<Quote> quotes) {
                view.onRecentlySearchedLoaded(quotes);
            }
        });
    }

    /** The symbols of the bank's watchlists (as the Watchlists screen loads them), then their quotes. */
    private void loadWatchlist() {
        // The request runs on the io scheduler and is observed on the main thread, because onNext
        // updates the view.
        disposables.add(marketService.getWatchlists(TapiRequestUtil.getDefaultParamsJson()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<WatchlistsResponse>() {
            @Override
            public void onNext(WatchlistsResponse response) {
                // A response with null watchlists is treated the same as one with no symbols.
                List<String> symbols = response.watchlists == null ? new ArrayList<>() : QuoteHelper.getSymbols(response.watchlists, false);
                if (symbols.isEmpty()) {
                    view.onWatchlistLoaded(new ArrayList<>());
                    return;
                }
                getQuotesForSymbols(symbols, new ListQuotesView() {
                    @Override
                    public void onQuotesLoaded(List<Quote> quotes) {
                        view.onWatchlistLoaded(quotes);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Only failures of the watchlist request come here. Failures of the quote lookup
                // that follows go through ListQuotesView.
                view.handleError(ErrorMapper.toErrorResult(e));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    private void loadMovers(final ExchangeCriteria criteria) {
        if (moversRepository == null) {
            moversRepository = new MoversRepository();
        }
        // The exchange is fixed to NYSE. Only the criteria value differs between the two movers
        // lists.
        moversRepository.fetchMovers(Exchange.NYSE.getExchangeValue(), criteria.getValue(), new DisposableSingleObserver<MarketMovers>() {
            @Override
            public void onSuccess(MarketMovers movers) {
                List<Quote> quotes = QuoteHelper.toQuotes(movers);
                // Any criteria other than Volume goes to the dollar gain list; loadTiles passes
                // only these two.
                if (criteria == ExchangeCriteria.Volume) {
                    view.onTrendingByVolumeLoaded(quotes);
                } else {
                    view.onTrendingByDollarGainLoaded(quotes);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.handleError(ErrorMapper.toErrorResult(e));
            }
        });
    }

    /** The quote lists' failures go to the view as an error message or a service error. */
    private abstract class ListQuotesView implements QuotesView {
        @Override
        public void showError(String title, String error, ResponseCode status) {
            // The response code is dropped, and the view gets only the title and the message.
            view.showErrorMessage(title, error);
        }

        @Override
        public void onServiceError(ServiceError error) {
            view.handleError(error);
        }
    }
}
