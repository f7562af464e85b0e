package zelle.confirmation;

/**
 * Display operations the presenter drives on the confirmation screen.
 */
public interface ConfirmationView {
    void showProgress();

    void hideProgress();

    void showTitle(String title);

    void showSubtitle(String message);

    void showDescription(String desription);

    void showError(String error);

    void showHint(String subscript);

    void onRetryRequested();

    void dismiss();
}
