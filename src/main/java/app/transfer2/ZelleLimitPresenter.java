/*
 * Presenter for the invoice payment screen: it answers view events by consulting the session's SMS
 * risk status, the bill manager's vendor accounts, environment settings and a payee limits
 * request. The limits request runs through the shared scheduler transformer, and its response is
 * checked in a fixed order: status code, then remaining invoice count, then remaining amount, with
 * the first exhausted limit shown. All subscriptions sit in one container that dispose ends for
 * good.
 */
package app.transfer2;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.util.List;

import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.VendorAccount;
import app.content.PayeeRepository;
import app.mapping.SessionState;
import app.payments.InvoiceLimitsResponse;
import app.rx.SchedulerTransformers;
import app.zelle.risk.SmsRiskStatusKt;

import io.reactivex.disposables.Disposable;

public class ZelleLimitPresenter implements InvoicePaymentPresenter {

    private final SchedulerTransformers schedulers;
    private final Resources resources;
    private final InvoicePaymentView view;
    private final PayeeRepository repository;
    private final SessionState session;
    private final PopManager popManager;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ZelleLimitPresenter(SchedulerTransformers schedulers, Resources resources, InvoicePaymentView view, PayeeRepository repository, SessionState session,PopManager popManager) {
        this.schedulers = schedulers;
        this.resources = resources;
        this.view = view;
        this.repository = repository;
        this.session = session;
        this.popManager = popManager;
    }

    /**
     * Returns true as soon as any vendor account in the session's bill manager is the default; an
     * empty list gives false.
     */
    private boolean hasPendingNotice() {
        List<VendorAccount> billRecords = AppSession.getInstance().getBillManager().getAccountRecords();
        for (VendorAccount vendorAccount : billRecords) {
            if (vendorAccount.isDefaultAccount()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The throwable is ignored; every failure shows the same no-funds state.
     */
    private void handleError(Throwable error) {
        showFailure();
    }

    private void showFailure() {
        view.hideProgress();
        view.showNoFunds();
    }
    /**
     * Checks run in order and the first match returns. A status code other than "0" shows no
     * funds. Next, if the remaining invoice count is 0 for the monthly or daily type (compared
     * ignoring case with string resources), showFieldError gets that period's word and invoice
     * limit. Next, the amount is checked the same way. For example, type daily with a remaining
     * count of 0 shows the day label with the daily invoice limit.
     */
    private void handleLimitResponse(InvoiceLimitsResponse response) {
        view.hideProgress();
        if(!response.getStatusCode().equalsIgnoreCase("0")){
            view.showNoFunds();
            return;
        }
    if(response.getPopInvoiceLimits().getRemainingInvoiceLimitType().equalsIgnoreCase(resources.getString(R.string.zelle_monthly))){
        if(  response.getPopInvoiceLimits().getRemainingInvoiceLimit() == 0){

            view.showFieldError(resources.getString(R.string.zelle_month), response.getPopInvoiceLimits().getMonthlyLimitInvoices());
            return;
        }
    }
    else  if(response.getPopInvoiceLimits().getRemainingInvoiceLimitType().equalsIgnoreCase(resources.getString(R.string.zelle_daily))){
        if(  response.getPopInvoiceLimits().getRemainingInvoiceLimit() == 0){
            view.showFieldError(resources.getString(R.string.zelle_day), response.getPopInvoiceLimits().getDailyLimitInvoices());
            return;
        }
    }
        if(response.getPopInvoiceLimits().getRemainingAmountLimitType().equalsIgnoreCase(resources.getString(R.string.zelle_monthly))){
            // Any value under 1, including a negative one, counts as exhausted.
            if ( response.getPopInvoiceLimits().getRemainingAmountLimit()< 1) {
                view.showAmountLabel(resources.getString(R.string.zelle_month), response.getPopInvoiceLimits().getMonthlyInvoiceLimitAmount());
                return;
            }

        }
        else if(response.getPopInvoiceLimits().getRemainingAmountLimitType().equalsIgnoreCase(resources.getString(R.string.zelle_daily))){
            if ( response.getPopInvoiceLimits().getRemainingAmountLimit()< 1) {
                view.showAmountLabel(resources.getString(R.string.zelle_day), response.getPopInvoiceLimits().getDailyInvoiceLimitAmount());
                return;
            }
        }
        // Reached when the status is "0" and neither limit is exhausted, or when a type matches
        // neither resource string.
        view.showNoFunds();
    }

    @Override
    public void onBackClicked() {
        boolean isFundingValid = hasPendingNotice();
        // Pay is disabled whenever a default vendor account exists.
        view.setPayEnabled(!isFundingValid);
    }

    @Override
    public void onSendClicked() {
        // A delayed or on-hold risk status shows the rejection; any other status goes on to the
        // payment methods.
        if (SmsRiskStatusKt.hasDelayedOrOnHold(session.getSmsRiskStatus())) {
            view.showInvoiceRejected();
        } else {
            view.showPaymentMethods();
        }
    }

    @Override
    public void onRetryClicked() {
        // The page shown is the current page, raised by the risk tier only for a delayed or
        // on-hold status; for example, page 2 with tier 1 shows 3.
        int currentPage = popManager.getCurrentPage();
        if (SmsRiskStatusKt.hasDelayedOrOnHold(session.getSmsRiskStatus())) {
           currentPage =currentPage + SmsRiskStatusKt.riskTier(session.getSmsRiskStatus());
        }
        view.showAttemptsLeft(currentPage);
    }

    @Override
    public void onNoteChanged(String note) {
        view.showProgress();
        // The note text is sent as the lookup value, and the transformer applies the shared
        // schedulers before subscribing.
        Disposable subscription = repository.fetchPayeeAccount(note)
                .compose(schedulers.singleTransformer())
                .subscribe(result -> handleLimitResponse(result), error -> handleError(error));
        disposables.add(subscription);
    }

    @Override
    public void onInvoiceSelected(InboundInvoice invoice, int count, boolean selected) {
        // A delayed, on-hold or in-progress risk status ignores the selection.
        if (SmsRiskStatusKt.hasDelayedOrOnHold(session.getSmsRiskStatus())) {
            return;
        } else if (SmsRiskStatusKt.hasInProgressRisk(session.getSmsRiskStatus())) {
            return;
        }
        // The load error needs all four conditions: a non-null invoice, a positive count, a
        // selection rather than a deselection, and the environment flag turned on.
        if (invoice != null && count > 0 && selected && EnvironmentSettings.isZelleInterrupterEnabled()) {
            view.showInvoiceLoadError();
        }
    }

    @Override
    public void onContinueClicked() {
        String phone = EnvironmentSettings.getBankPhone();
        view.showNote(phone);
    }

    @Override
    public void onPaymentMethodClicked() {
        if (SmsRiskStatusKt.hasDelayedOrOnHold(session.getSmsRiskStatus())) {
            view.showInvoiceDetails();
        } else {
            view.showPaymentSuccess();
        }
    }

    @Override
    public void dispose() {
        // Unlike clear(), dispose() leaves the container disposed, so any subscription added later
        // is disposed at once; onNoteChanged cannot deliver results after this.
        disposables.dispose();
    }

    @Override
    public boolean isFundingValid() {
        // Same check that onBackClicked uses to disable pay.
        return hasPendingNotice();
    }
}
