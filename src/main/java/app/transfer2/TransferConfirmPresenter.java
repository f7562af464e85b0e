/*
 * Confirms a send-money transfer with a one-time code. Submit is enabled only when the code has
 * six characters. submitTransfer hands the code, memo, delivery method, card token and draft to a
 * quote loader, which calls back onQuote. A status of "0" flags session data for refresh, shows
 * success and records completion and amount analytics. Three specific business codes map to fixed
 * access-blocked or invalid-code errors, and any other status goes to the view as it came.
 */
package app.transfer2;

import android.content.Context;
import android.view.View;

import app.account.support.Logger;
import analytics.AnalyticsEvent;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.ValidationAttemptsResponse;
import app.content.QuoteCallback;
import app.content.TransferQuoteLoader;
import app.payment.PaymentDraft;
import app.tracking2.AnalyticsTracker;
import app.util3.NumberFormatter;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import app.bank.data.ServiceError;

import java.util.HashMap;
import java.util.Map;

public class TransferConfirmPresenter implements QuoteCallback {

    private final static String logTag = "ee.q0";
    private final TransferQuoteLoader transferSubmitter;
    private final TransferConfirmView view;
    /**
     * The strings for the error dialogs are read from the application context, not from the view.
     */
    private final Context context = AllyBankApplication.getAppContext();

    public TransferConfirmPresenter(TransferConfirmView view) {
        this.view = view;
        this.transferSubmitter = new TransferQuoteLoader();
    }

    @Override
    public void onQuote(ValidationAttemptsResponse quote, PaymentDraft draft) {
        String error = quote.getStatusCode2();
        // Compared ignoring case with the literal first, so a null status code falls through to
        // the final branch instead of throwing.
        if ("0".equalsIgnoreCase(error)) {
            // A failure while setting the session flags is logged and does not stop the success
            // path.
            try {
                final PopManager session = AppSession.getInstance().getBillManager();
                session.setCanFetch(true);
                session.setNeedsMobileInfo(true);
                session.setNeedsPopAccounts(true);
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage(), e);
            }
            view.showSuccess();
            HashMap<String, Object> extras = new HashMap<>();
            HashMap<String, Object> params = AnalyticsTracker.getInstance()
                    .buildParamsWithExtras(AnalyticsEvent.COMPLETE_TRANSACTION, "Send Money", extras);
            String amountText = NumberFormatter.formatCurrency(draft.getAmount(), 2, false, true);
            // The completion parameters are passed as extras when building the amount event, and
            // the resulting map is what gets tracked.
            HashMap<String, Object> paramsWithAmount = AnalyticsTracker.getInstance()
                    .buildParamsWithExtras(AnalyticsEvent.TRANSACTION_AMOUNT, amountText, params);
            AnalyticsTracker.getInstance().trackPageState("Confirmation", "Send Money", "", paramsWithAmount);
        } else if ("USB_BUS_725".equalsIgnoreCase(error)
                || "USB_BUS_732".equalsIgnoreCase(error)) {
            // Both codes share one access-blocked error with an empty code; the message string is
            // passed before the title string.
            ServiceError serviceError = new ServiceError("",
                    context.getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_message),
                    context.getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_title), false, true);
            view.showError(serviceError);
        } else if ("USB_BUS_731".equalsIgnoreCase(error)) {
            // Unlike the blocked case, this error keeps its code.
            ServiceError serviceError = new ServiceError("USB_BUS_731",
                    context.getString(R.string.rtp_invalid_otp_code_error),
                    context.getString(R.string.rtp_invalid_otp_error_title), false, true);
            view.showError(serviceError);
        } else {
            // Any other status, including an empty one, is passed to the view along with the whole
            // response.
            view.showResultError(quote);
        }
    }

    public void onCancelClicked() {
        view.onCancel();
    }

    public void onContinueClicked() {
        view.showProgress();
    }

    public void onAttemptsChanged(int remaining) {
        view.showRetryCount(remaining);
    }

    public void submitTransfer(View view, String otpCode, String deliveryMethod, String memo, String cardToken, PaymentDraft transfer) {
        this.view.hideKeyboard(view);
        this.view.showLoading();
        // A missing schedule or schedule value gives an empty action, and a missing source account
        // or display value gives an empty from-account, so the loader never gets null for these
        // two.
        String action = transfer.getSchedule() != null && transfer.getSchedule().getValue() != null
                ? transfer.getSchedule().getValue() : "";
        String fromAccount = transfer.getFromAccount() != null && transfer.getFromAccount().getDisplayValue() != null
                ? transfer.getFromAccount().getDisplayValue() : "";
        // This presenter is passed as the callback, so the outcome arrives at onQuote.
        this.transferSubmitter.loadQuote(action, fromAccount, otpCode, deliveryMethod, memo, cardToken, transfer, this);
    }

    public void onOtpChanged(String code) {
        // Only the length is checked, so any six characters enable submit; a null code makes
        // length() throw.
        if (code.length() == 6) {
            view.setSubmitEnabled(true);
        } else {
            view.setSubmitEnabled(false);
        }
    }
}
