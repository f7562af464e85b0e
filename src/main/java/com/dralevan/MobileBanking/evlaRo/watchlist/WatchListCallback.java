package com.dralevan.MobileBanking.evlaRo.watchlist;

/**
 * What the create-watchlist screen hands to its presenter (app.watchlist.presenter.CreateWatchlistPresenterImpl):
 * the name the user chose, or that the screen was left.
 */
public interface WatchListCallback {
    void onCancelled();

    void onNameChosen(String name);
}
