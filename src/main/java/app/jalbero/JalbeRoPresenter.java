package app.jalbero;

import app.loading.BasePresenter;

/**
 * Presenter contract for the manage-buckets screen, built by JalbeRoComponent.Module.
 */
public interface JalbeRoPresenter extends BasePresenter {

    void showLoading();

    void showSelectedTab(int index);

    void showEmptyState();

    void hideLoading();
}
