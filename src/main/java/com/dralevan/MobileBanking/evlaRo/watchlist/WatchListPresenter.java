package com.dralevan.MobileBanking.evlaRo.watchlist;

/**
 * The edit-watchlist presenter (app.watchlist.presenter.EditWatchlistPresenterImpl): saves, reloads, removes and renames a
 * watchlist for the edit screen.
 */
public interface WatchListPresenter {
    void onCancelled();

    void updateWatchList(String accountId);

    void removeWatchList(String watchlistId);

    void renameWatchList(String watchlistId, String name);
}
