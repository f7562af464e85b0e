/*
 * Drives the agreement screen from start to continue. start shows the agreement from
 * ConsentManager's cached answer, or loads it through HelpFaqPresenter, which calls onFaqLoaded
 * back on this object. onContinueClicked saves an OBSA consent as ACCEPTED through
 * ConsentPresenter, and the callbacks then lead either to proceed and sendAgreement or to an error
 * shown on the view. After destroy every callback is ignored, so late answers don't reach a
 * finished screen.
 */
package loginbanner;

import app.account.support.StringUtils;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ConsentRecord;
import app.bank.data.ServiceError;
import app.login2.ConsentPresenter;
import app.login2.HelpFaqPresenter;
import app.system.ConsentManager;

/**
 * The agreement screen's presenter: shows the agreement text (fetched once, then kept by
 * ConsentManager) and, on continue, records the acceptance as the OBSA consent (the stored one is
 * updated when it has a status, else a new one is created); the answer goes on to the log-in flow.
 */
public class BoosterPresenter implements BannerPresenter, HelpFaqPresenter.HelpFaqView, ConsentPresenter.ConsentView {

    private final AgreementView view;
    private final ConsentManager consents = ConsentManager.getInstance();
    private final HelpFaqPresenter agreementLoader;
    private final ConsentPresenter consentSaver = new ConsentPresenter();
    /**
     * destroy only sets this flag; loads already started still run, and their answers are dropped.
     */
    private boolean destroyed;

    public BoosterPresenter(AgreementView view) {
        this.view = view;
        this.agreementLoader = new HelpFaqPresenter(this);
    }

    @Override
    public void start() {
        // A null or empty cached answer triggers a load, and onFaqLoaded reads the result back
        // from ConsentManager rather than receiving it as an argument.
        if (StringUtils.isNullOrEmpty(consents.getFaqAnswer())) {
            view.showProgressBar();
            agreementLoader.refresh();
            return;
        }
        view.showAgreementHtml(consents.getFaqAnswer());
    }

    @Override
    public void onContinueClicked() {
        view.showLoading();
        ConsentRecord consent = consents.findObsaConsent();
        String status = consent == null ? null : consent.getConsentStatus();
        // The status may arrive as the text "null", which counts as missing: for example "" or
        // "null" creates a new consent, while "PENDING" updates the stored one by its id.
        if (status != null && status.length() > 0 && !status.equalsIgnoreCase("null")) {
            consentSaver.updateConsent(this, "OBSA", "ACCEPTED", consent.getConsentId());
        } else {
            consentSaver.createConsent(this, "OBSA", "ACCEPTED");
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void onFaqLoaded() {
        if (!destroyed) {
            view.hideProgressBar();
            view.showAgreementHtml(consents.getFaqAnswer());
        }
    }

    @Override
    public void onConsentCreated(AuthenticationResponse response) {
        onConsentSaved(response);
    }

    @Override
    public void onConsentUpdated(AuthenticationResponse response) {
        onConsentSaved(response);
    }

    private void onConsentSaved(AuthenticationResponse response) {
        if (!destroyed) {
            view.dismissLoading();
            view.proceed();
            view.sendAgreement(response);
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!destroyed) {
            view.hideProgressBar();
            view.dismissLoading();
            view.showError(error);
        }
    }

    @Override
    public void onGenericError() {
        if (!destroyed) {
            view.hideProgressBar();
            view.dismissLoading();
            view.showGenericError();
        }
    }
}
