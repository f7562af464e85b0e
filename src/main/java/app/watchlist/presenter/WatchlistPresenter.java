/*
 * Connects a quote search view to an inner watchlist2 presenter that fetches watchlists and
 * quotes, and passes its results, errors and loading states on to the view. When streaming quotes
 * are enabled, showLoading starts a Timer whose task sends a Handler message every five seconds.
 * The handler calls onTimerTick, which calls loadQuotes; that fetches quotes for the symbols of
 * the cached watchlists, or reloads the watchlists when none are cached. clearQuotes drops the
 * view and the inner presenter and cancels the timer and task. After that, ticks do nothing
 * because onTimerTick checks the inner presenter. Swipe trade events become one-unit Holding
 * orders submitted through the base presenter.
 */
package app.watchlist.presenter;

import app.model.AlertItem;
import app.portfolio.model.Holding;
import app.model.Watchlist;

import android.os.Handler;
import android.os.Message;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.home.BasePortfolioPresenter;
import app.invest.InvestPreferences;
import app.options.OptionSymbol;
import app.quotedetail.Quote2;
import app.support.QuoteHelper;
import app.watchlist.TradeRequest;
import app.watchlist.WatchlistManager;
import app.invest.quotes.QuotesView;
import app.watchlist2.WatchlistView;
import invest.swipe.SwipeTradeEvent;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.dralevan.MobileBanking.evlaRo.watchlist.QuoteSearchView;
import com.dralevan.MobileBanking.evlaRo.watchlist.WatchListDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the view of its own inner presenter, which is given this in the constructor, so that
 * presenter's callbacks arrive in the overrides below.
 */
public class WatchlistPresenter extends BasePortfolioPresenter implements WatchListDetailView, QuotesView, WatchlistView {

    private Timer refreshTimer;
    private QuoteSearchView view;
    /**
     * Fully qualified because it has the same simple name as this class.
     */
    private app.watchlist2.WatchlistPresenter watchlistPresenter;
    private TimerTask refreshTask;
    private Handler refreshHandler;

    public WatchlistPresenter(QuoteSearchView view) {
        super(view);
        this.view = view;
        watchlistPresenter = new app.watchlist2.WatchlistPresenter(this);
    }


    private void loadQuotes() {
        List<Watchlist> watchlists = WatchlistManager.getInstance().getWatchlists();
        // Set true here and false in showEmptyState.
        watchlistPresenter.setRefreshPending(true);
        if (watchlists != null && watchlists.size() > 0) {
            watchlistPresenter.setWatchlistItems(watchlists);
            List<String> syms = QuoteHelper.getSymbols(watchlists, false);
            watchlistPresenter.loadQuotes(syms);
        } else {
            // With no cached watchlists, fall back to loading them through refreshQuotes.
            refreshQuotes();
        }
    }


    // Reloads the quotes every five seconds, posting each tick back to the handler's thread.
    private void startRefreshTimer() {

        try {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            refreshHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    onTimerTick();
                    super.handleMessage(message);
                }
            };

            // Cancelling the previous timer keeps repeated showLoading calls from stacking several
            // periodic timers.
            if (refreshTimer != null)
                refreshTimer.cancel();
            refreshTimer = new Timer();
            refreshTask = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    // The field is read on each run, so once clearQuotes nulls it, a tick that is
                    // already running sends nothing.
                    Handler handler = refreshHandler;
                    if (handler != null)
                        handler.sendMessage(message);
                }
            };
            // The first run is after 5000 ms, then every 5000 ms.
            refreshTimer.schedule(refreshTask, 1000 * 5, 1000 * 5);

        } catch (Exception e) {
            // Any failure is only logged, and periodic refresh simply does not start.
            Logger.error("quote_detail mTimer", e.getMessage(), e);
        }

    }

    @Override
    public void refreshQuotes() {
        watchlistPresenter.loadWatchlist();
    }

    @Override
    public void showError(String orderResultTitle, String orderResultMessage, ResponseCode errorCode) {
        dispatchOrderResult(orderResultTitle, orderResultMessage, errorCode);
    }


    @Override
    public void clearQuotes() {
        view = null;
        if (watchlistPresenter != null) {
            // Detach the inner presenter before dropping the reference to it.
            watchlistPresenter.detachView();
            watchlistPresenter = null;
        }

        // The timer and task are cancelled before their fields are nulled.
        cancelTimer();
        cancelTask();
        refreshTimer = null;
        refreshTask = null;
        refreshHandler = null;
    }

    @Override
    public void onServiceError(ServiceError error) {
        view.onServiceError(error);
    }

    @Override
    public void showLoading() {
        // With streaming on, this starts or restarts the five-second reload. With it off, only the
        // task is cancelled and the timer object is kept.
        if (InvestPreferences.getInstance().isStreamingQuotes()) {
            startRefreshTimer();
        } else {
            cancelTask();
        }
    }

    public void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    public  void cancelTask(){
        if(refreshTask!=null)
            refreshTask.cancel();
    }


    @Override
    public void onQuotesLoaded(List<Quote> quotes) {
        view.onQuotesLoaded(quotes);
    }

    @Override
    public void setWatchListName(String quote) {

        // The argument is used as a single symbol, and its quotes are requested with this as the
        // callback target.
        List<String> lst = new ArrayList<>();
        lst.add(quote);
        watchlistPresenter.getQuotesForSymbols(lst, this);
    }

    /**
     * Ignores ticks that arrive after clearQuotes has nulled the inner presenter.
     */
    void onTimerTick() {
        if (watchlistPresenter != null)
            loadQuotes();
    }

    @Override
    public void showEmptyState() {
        List<Watchlist> watchlists = WatchlistManager.getInstance().getWatchlists();
        watchlistPresenter.setRefreshPending(false);
        // A null list means the watchlists are not loaded yet, so fetch them; a loaded non-empty
        // list gets the refreshing message.
        if (watchlists != null) {
            // An empty loaded list does nothing here: no label, no loading indicator and no
            // request.
            if (watchlists.size() > 0) {
                view.setProgressLabel(R.string.progress_refeshing_watchlist);
                view.showLoading();
                watchlistPresenter.setWatchlistItems(watchlists);
                List<String> syms = QuoteHelper.getSymbols(watchlists, false);
                watchlistPresenter.loadQuotes(syms);
            }
        } else {
            view.setProgressLabel(R.string.watchlist_loading);
            view.showLoading();
            watchlistPresenter.loadWatchlist();
        }
    }

    @Override
    public void showWatchlistQuotes(List<Watchlist> watchlists, List<Quote> quotes, boolean showError) {
        view.showQuoteResults(watchlists, quotes, showError);
    }

    @Override
    public void addQuote(SwipeTradeEvent tradeEvent) {
        TradeRequest request = tradeEvent.getPayload();
        // The event position indexes both the watchlist items and the request's quotes, so both
        // lists must line up and contain that position, or get throws IndexOutOfBoundsException.
        AlertItem wlq = request.getWatchlist().items.get(tradeEvent.getPosition());
        Holding order = new Holding();
        // Falls back to the raw symbol when no display symbol is set.
        order.setDisplaySymbol(wlq.displaySymbol == null ? wlq.symbol : wlq.displaySymbol);
        InstrumentType iType = InstrumentType.convertStringToEnum(wlq.securityType);
        // Option symbols are reformatted through OptionSymbol, and all other types keep the raw
        // symbol.
        if (iType == InstrumentType.OP) {
            order.symbol = new OptionSymbol(wlq.symbol).formatAltDisplay();
        } else {
            order.symbol = wlq.symbol;
        }
        // Every swipe order has quantity "1".
        order.setQuantity("1");
        order.setInstrumentType(iType);
        // The quote at the same position is wrapped in Quote2 and submitted with the event's trade
        // type.
        submitOrder(order, tradeEvent.getTradeType(), new Quote2((Quote) request.getQuotes().get(tradeEvent.getPosition())));
    }

    @Override
    public void hideLoading() {
        // Only the task is cancelled, and the Timer itself stays until cancelTimer or clearQuotes.
        cancelTask();
    }
}
