package mvp;

import app.bank.data.ServiceError;

/**
 * A screen driven by a presenter: shows service errors and a progress state.
 */
public interface MvpView {
    void showError(ServiceError error);

    void showGenericError();

    void showProgress();

    void hideProgress();

    void showLoading();

    void hideLoading();
}
