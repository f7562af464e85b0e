/*
 * Drives the deposit screen. Selecting an account stores it on the capture request and checks
 * eligibility, enablement and camera flags. Only when all pass does it load accounts behind a
 * progress bar and show an available or unavailable view. A failed load becomes an outage message
 * or a generic one. The capture callbacks report analytics labelled front or back according to
 * captureManager.isActive(). Every load subscription goes into one CompositeDisposable that
 * onDestroy disposes, so a load started after onDestroy is disposed at once.
 */
package deposit;

import android.content.res.Resources;

import app.account.support.StringUtils;
import app.bank.data.ServiceError;
import app.bank.data.ServiceException;
import app.deposit.mapping.DepositState;
import deposit2.NoDataException;
import app.deposit5.CaptureFlags;
import app.deposit5.DepositRequest;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;

import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.R;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.monitoring.Analytics;
import app.monitoring.Analytics2;

public class DepositPresenterImpl implements DepositPresenter {

    /**
     * Disposing this in onDestroy cancels account loads still in flight; RxJava disposes anything
     * added after that immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final DepositView view;
    private final DepositComponent progressView;
    private final DepositRepository depositRepository;
    private final SchedulerTransformers sessionManager;
    /**
     * Gets the selected account, and its isActive() picks the front-image labels (true) or
     * back-image labels (false) in every capture callback and in onCaptureSideChanged.
     */
    private final DepositRequest captureManager;
    private final CaptureFlags eligibility;
    private final DepositState configManager;
    private final Resources resources;

    /**
     * Only stores the dependencies; no work starts until onAccountSelected.
     */
    public DepositPresenterImpl(
            SchedulerTransformers sessionManager,
            Resources resources,
            DepositComponent progressView,
            DepositRepository depositRepository,
            CaptureFlags eligibility,
            DepositView view,
            DepositRequest captureManager,
            DepositState configManager) {

        this.sessionManager = sessionManager;
        this.resources = resources;
        this.progressView = progressView;
        this.depositRepository = depositRepository;
        this.eligibility = eligibility;
        this.view = view;
        this.captureManager = captureManager;
        this.configManager = configManager;
    }

    /**
     * Checks that deposits are enabled and a camera is present, then loads the deposit accounts
     *
     */
    private void handleCaptureCheck(boolean isEnabled, boolean hasCamera) {
        // Disabled wins over the camera check: with both enabled and camera false, the unavailable
        // view is shown, not the no-camera message.
        if (!isEnabled) {
            view.showUnavailable();
        } else if (!hasCamera) {
            String message = resources.getString(R.string.rdc_fragment_dialog_status_no_camera);
            view.showMessage(message, false);
        } else {
            // Kick off the process to retrieve deposit accounts
            progressView.showProgressBar();

            // The literal "v2" is passed as the accountUids argument; onAccountsLoaded and
            // onDepositError both hide the progress bar shown just above.
            Disposable subscribe = depositRepository
                    .getAccounts("v2")
                    .f(sessionManager.singleTransformer())
                    .K(this::onAccountsLoaded, this::onDepositError);

            disposables.add(subscribe);
        }
    }

    /**
     * Sorts load failures: a ServiceException goes to the code-based outage mapping,
     * NoDataException shows the unavailable view, and any other throwable shows the generic
     * apology message.
     */
    private void onDepositError(Throwable throwable) {
        progressView.hideProgressBar();
        if (throwable instanceof ServiceException) {
            ServiceException exception = (ServiceException) throwable;
            showOutageError(exception.getError());
        } else if (throwable instanceof NoDataException) {
            view.showUnavailable();
        } else {
            showGenericError(ServiceError.apologyError());
        }
    }

    /**
     * Only the count matters: an empty list shows the unavailable view, and one or more accounts
     * shows the available view without passing the list on.
     */
    private void onAccountsLoaded(List<Account2> accounts) {
        progressView.hideProgressBar();
        if (accounts.size() > 0) {
            view.showAccountsAvailable();
        } else {
            view.showUnavailable();
        }
    }

    @Override
    public void onCaptureStarted() {
        Analytics.log("image is null");
        if (captureManager.isActive()) {
            Analytics2.trackFailed("Capture Front Image");
        } else {
            Analytics2.trackFailed("Capture Back Image");
        }
    }

    @Override
    public void onCaptureCancelled() {
        if (captureManager.isActive()) {
            Analytics2.trackCancelled("Capture Front Image");
        } else {
            Analytics2.trackCancelled("Capture Back Image");
        }
        // The generic capture action is tracked after the side-specific event, whichever side was
        // active.
        AnalyticsTracker.getInstance().trackAction("Capture", "Cancelled");
    }

    @Override
    public void onAccountSelected(Account2 account) {
        captureManager.setAccount(account);
        // The account is stored before eligibility is known, and an ineligible user never reaches
        // the enablement or camera checks.
        if (eligibility.isEligible()) {
            handleCaptureCheck(eligibility.isEnabled(), eligibility.hasCamera());
        } else {
            view.showIneligible();
        }
    }

    @Override
    public void onCaptureOpened() {
        // A "Manual" risk decision in any letter case adds a manual-capture event, so such an open
        // records two events for the side, the manual one first.
        if ("Manual".equalsIgnoreCase(configManager.getRiskResult().getDecision())) {
            if (captureManager.isActive()) {
                Analytics2.trackManualCapture("Capture Front Image");
            } else {
                Analytics2.trackManualCapture("Capture Back Image");
            }
        }
        if (captureManager.isActive()) {
            Analytics2.trackCaptured("Capture Front Image");
        } else {
            Analytics2.trackCaptured("Capture Back Image");
        }
    }

    @Override
    public void onCaptureSideChanged() {
        boolean isFrontCapture = captureManager.isActive();
        view.showCaptureSide(isFrontCapture);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    /**
     * Codes match after upper-casing, so "usb_bus_113" is handled as USB_BUS_113; a null error, a
     * null code or an unlisted code all fall back to the generic apology message.
     */
    void showOutageError(ServiceError error) {
        if (error != null && error.getCode() != null) {
            switch (error.getCode().toUpperCase()) {
                case "USB_BUS_112":
                case "USB_BUS_114":
                    view.showUnavailable();
                    AnalyticsTracker.getInstance().trackPageState("Ally eCheck Deposit", "Outage", "Channel", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "Ineligible Message"));
                    break;
                case "USB_BUS_113": // Service Outage - Unplanned outage
                    view.showMessage(resources.getString(R.string.rdc_fragment_dialog_status_unplanned_outage), false);
                    AnalyticsTracker.getInstance().trackPageState("Ally eCheck Deposit", "Outage", "Channel", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "Deposit Unplanned Outage Message"));
                    break;
                case "USB_BUS_121":
                    // Unlike the other outage codes, this one shows the message text carried by
                    // the error rather than a string resource.
                    view.showMessage(error.getMessage(), false);
                    AnalyticsTracker.getInstance().trackPageState("Ally eCheck Deposit", "Outage", "Channel", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "Deposit Planned Outage Message"));
                    break;
                case "USB_BUS_122": // Service Outage - Planned outage
                    view.showMessage(resources.getString(R.string.rdc_fragment_dialog_status_planned_outage), false);
                    AnalyticsTracker.getInstance().trackPageState("Ally eCheck Deposit", "Outage", "Channel", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "Deposit Planned Outage Message"));
                    break;
                default:
                    showGenericError(ServiceError.apologyError());
                    break;
            }
        } else {
            showGenericError(ServiceError.apologyError());
        }
    }

    /**
     * Shows appropriate message for generic error
     *
     */
    void showGenericError(ServiceError error) {

        // The error's message comes first when StringUtils.isEmpty reports it non-empty, and the
        // footer resource is always appended, so an empty message yields the footer alone.
        StringBuilder message = new StringBuilder();

        if (!StringUtils.isEmpty(error.getMessage())) {
            message.append(error.getMessage());
        }

        message.append(resources.getString(R.string.rdc_fragment_dialog_status_generic_error_footer));
        view.showMessage(message.toString(), false);
        AnalyticsTracker.getInstance().trackPageState("Ally eCheck Deposit", "Outage", "Channel", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "Deposit Planned Outage Message"));
    }

}
