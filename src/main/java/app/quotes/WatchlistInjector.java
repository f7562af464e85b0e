/*
 * Assigns resources and the watchlist service directly into WatchlistDialogPresenter's injected
 * fields; each call overwrites the current value.
 */
package app.quotes;

import android.content.res.Resources;

import api.AuthService;

public final class WatchlistInjector {

    public static void setResources(final WatchlistDialogPresenter instance, final Resources resources) {
        instance.resources = resources;
    }

    public static void setWatchlistService(final WatchlistDialogPresenter instance, final AuthService service) {
        instance.watchlistService = service;
    }
}
