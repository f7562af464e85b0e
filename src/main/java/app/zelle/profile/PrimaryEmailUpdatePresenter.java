package app.zelle.profile;

import app.loading.BasePresenter;

public interface PrimaryEmailUpdatePresenter extends BasePresenter {

    /**
     * Takes both a title and a message so the screen can show both.
     */
    void showError(String title, String error);
}
