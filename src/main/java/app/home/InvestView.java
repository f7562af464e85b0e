/*
 * Callbacks for an invest screen's loading, content and error states.
 */
package app.home;

import app.bank.data.ServiceError;

public interface InvestView {
    void showLoading();

    void hideLoading();

    void showContent();

    void showData(ServiceError error);

    void showGenericError();

    void showError(String message);
}
