/*
 * Presenter actions for accepting consent and requesting its document text.
 */
package ui.loginbanner;

import app.loading.BasePresenter;

public interface ESignActions extends BasePresenter {
    void onAccepted();

    void onRequestConsent();
}
