package app.mvp;

/**
 * The view side of a presenter: it shows and hides progress and shows the generic error.
 */
public interface MvpView {
    void showProgress();

    void hideProgress();

    void showGenericError();
}
