package app.resend.otp;

import app.loading.BasePresenter;

/**
 * Presenter operations that ViewAttacher assigns to the fragment's presenter field.
 */
public interface ResendOtpPresenter extends BasePresenter {



    void hideLoading();

    void showEmpty();

    void showError();

    void showDetails(String test1, String test2, String test3, String test4, String test5, String test6);

    void retry2();
}
