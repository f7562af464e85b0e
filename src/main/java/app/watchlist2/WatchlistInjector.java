package app.watchlist2;

import api.AuthService;
import api.DarkChartApi;

/**
 * Writes WatchlistPresenter's package-private injected service fields directly, without setters.
 */
public final class WatchlistInjector {

    public static void injectQuoteService(WatchlistPresenter p, AuthService service) {
        p.quoteService2 = service;
    }

    public static void injectWatchlistService(WatchlistPresenter p, DarkChartApi service) {
        p.watchlistService = service;
    }

}
