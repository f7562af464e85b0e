package com.dralevan.MobileBanking.evlaRo.watchlist;

import app.bank.data.ServiceError;

/**
 * The create-watchlist screen as CreateWatchlistPresenterImpl drives it while the new watchlist is
 * saved.
 */
public interface CreateWatchListView {
    void showLoading(boolean cancelable, int messageId);

    void hideLoading();

    void showEmptyResponse();

    void onWatchlistSaved();

    void showError(ServiceError error);

    void showDuplicateSymbolError();
}
