/*
 * Presenter contract adding empty-state and hide-loading calls to BasePresenter.
 */
package app.buckets.interest;

import app.mvp.BasePresenter;

public interface DetailsView extends BasePresenter {
    void showEmptyState();

    void hideLoading();
}
