/*
 * Drives the OBSA consent screen: it loads the consent text, sends acceptance and passes results
 * to an ESignScreen. The text comes from the shared ConsentManager. When that text is empty,
 * onRequestConsent shows a progress bar and asks HelpFaqPresenter to refresh, and onFaqLoaded
 * later shows the stored answer. onAccepted creates or updates the consent through
 * ConsentPresenter, whose results come back through onConsentCreated, onConsentUpdated or onError.
 * Once retry() has run, every result callback does nothing because destroyed is set.
 */
package ui.loginbanner;

import app.account.support.StringUtils;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ConsentRecord;
import app.bank.data.ServiceError;
import app.login2.ConsentPresenter;
import app.login2.HelpFaqPresenter;
import app.system.ConsentManager;

public class ESignPresenter implements ESignActions, HelpFaqPresenter.HelpFaqView, ConsentPresenter.ConsentView {
    private final ConsentPresenter analytics;
    /**
     * Set by retry() and never cleared. Once it is true, results from pending requests no longer
     * reach the view.
     */
    private boolean destroyed;
    private final HelpFaqPresenter request;
    private final ConsentManager session;
    private final ESignScreen view;

    public ESignPresenter(ESignScreen view) {
        this.view = view;
        this.session = ConsentManager.getInstance();
        this.request = new HelpFaqPresenter(this);
        this.analytics = new ConsentPresenter();
    }

    private void handleResult(AuthenticationResponse result) {
        // A response with a user name hides loading and shows the generic error. Any other
        // response, including null, goes to showError.
        if (result != null && result.getUserName() != null) {
            this.view.hideLoading();
            onGenericError();
            return;
        }
        this.view.showError(result);
    }

    /**
     * A status that is null, empty, or the text "null" in any letter case counts as no consent, so
     * a new one is created instead of the existing one being updated.
     */
    private boolean isValidToken(ConsentRecord consent) {
        if (consent != null && consent.getConsentStatus() != null) {
            if (consent.getConsentStatus().equalsIgnoreCase("null")) {
                return false;
            }
            if (consent.getConsentStatus().length() > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onAccepted() {
        this.view.showLoading();
        ConsentRecord token = this.session.findObsaConsent();
        if (isValidToken(token)) {
            this.analytics.updateConsent(this, "OBSA", "ACCEPTED", token.getConsentId());
        } else {
            this.analytics.createConsent(this, "OBSA", "ACCEPTED");
        }
    }

    @Override
    public void onFaqLoaded() {
        if (!this.destroyed) {
            this.view.hideProgressBar();
            this.view.showDocument(this.session.getFaqAnswer());
        }
    }

    @Override
    public void onConsentUpdated(AuthenticationResponse result) {
        if (!this.destroyed) {
            handleResult(result);
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!this.destroyed) {
            this.view.hideProgressBar();
            this.view.hideLoading();
            this.view.showItem(error);
        }
    }

    @Override
    public void onConsentCreated(AuthenticationResponse result) {
        if (!this.destroyed) {
            handleResult(result);
        }
    }

    @Override
    public void onGenericError() {
        if (!this.destroyed) {
            this.view.hideProgressBar();
            this.view.hideLoading();
            this.view.showGenericError();
        }
    }

    @Override
    public void retry() {
        this.destroyed = true;
    }

    @Override
    public void onRequestConsent() {
        if (StringUtils.isNullOrEmpty(this.session.getFaqAnswer())) {
            this.view.showProgressBar();
            this.request.refresh();
            return;
        }
        this.view.showDocument(this.session.getFaqAnswer());
    }
}
