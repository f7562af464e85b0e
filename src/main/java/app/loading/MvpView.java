/*
 * View contract for showing loading and for showing a ServiceError or a generic error.
 */
package app.loading;

import app.bank.data.ServiceError;

public interface MvpView {
    void showLoading();
    void hideLoading();
    void showItem(ServiceError error);
    void showGenericError();
}
