/*
 * Assigns the AuthService that CreateWatchlistPresenterImpl uses for its watchlist calls.
 */
package app.watchlist.presenter;

import api.AuthService;

public final class CreateWatchlistPresenterInjector {
    public static void injectApi(CreateWatchlistPresenterImpl target, AuthService value) {
        target.api = value;
    }
}
