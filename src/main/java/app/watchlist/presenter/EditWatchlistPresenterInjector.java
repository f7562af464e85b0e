/*
 * Assigns the AuthService that EditWatchlistPresenterImpl uses for its watchlist calls.
 */
package app.watchlist.presenter;

import api.AuthService;

public final class EditWatchlistPresenterInjector {
    public static void injectApi(EditWatchlistPresenterImpl target, AuthService value) {
        target.api = value;
    }
}
