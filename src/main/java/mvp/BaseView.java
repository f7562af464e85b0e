package mvp;

import app.bank.data.ServiceError;

/**
 * A messages screen driven by a presenter: shows service errors and a progress dialog (AttachFilePresenter names
 * them showServiceError, showLoading and hideLoading).
 */
public interface BaseView {
    void showError(ServiceError error);

    void showProgressDialog();

    void dismissProgress();

    default void showServiceError(ServiceError error) {
        showError(error);
    }

    default void showLoading(boolean cancellable) {
        showProgressDialog();
    }

    default void hideLoading() {
        dismissProgress();
    }
}
