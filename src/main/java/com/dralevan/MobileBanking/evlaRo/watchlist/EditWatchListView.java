package com.dralevan.MobileBanking.evlaRo.watchlist;

import app.bank.data.ServiceError;

/**
 * The watchlist screen as EditWatchlistPresenterImpl drives it while a watchlist is updated, renamed
 * or deleted.
 */
public interface EditWatchListView {
    void showLoading(boolean cancelable, int messageId);

    void hideLoading();

    void showEmptyResponse();

    void onWatchlistSaved();

    void showError(ServiceError error);
}
