/*
 * View contract for loading state, progress bar visibility, service errors and retry.
 */
package app.loading;

import app.bank.data.ServiceError;

public interface BaseView {
    void setLoading(boolean loading);
    void showError(ServiceError error);
    void onRetry();
    void hideProgressBar();
    void showProgressBar();
}
