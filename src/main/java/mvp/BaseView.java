package mvp;

import app.bank.data.ServiceError;

/**
 * A messages screen driven by a presenter: shows service errors and a progress dialog.
 */
public interface BaseView {
    void showError(ServiceError error);

    void showProgressDialog();

    void dismissProgress();
}
