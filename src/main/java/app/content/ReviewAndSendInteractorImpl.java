/*
 * Runs the send step in an AsyncTask. In the background it adds or updates the draft's schedule
 * account through the session's manager. If that yields a CFI id, it derives the payment type,
 * note, recipient address and date from the draft and calls createTransfer with a fraud blackbox
 * and the device user agent. The task's fields carry those values to onPostExecute, which reports
 * success only when createTransfer returned a result. submitTransfer calls the injected service
 * directly and logs errors.
 */
package app.content;

import app.account.support.Logger;

import android.content.Context;
import android.os.AsyncTask;

import com.dralevan.MobileBanking.R;
import com.dralevan.lib.featureflags.FeatureManager;

import io.reactivex.Completable;

import java.util.Date;

import app.auth3.AppSession;
import app.auth3.PopManager;

import app.banking.model.AccountWithCfi;
import app.banking.model.PopRiskMitigation;

import app.bank.data.ServiceError;

import app.extensions.StringExtensionsKt;

import app.featureflags.ZelleFeatureFlags;

import app.format.DateUtils2;

import app.model.customer.TokenRequest;

import app.payment.PaymentDraft;

import app.payment.Recipient;

import app.util3.StringSanitizer;

import api2.ZelleService;

import featureflags2.FeatureFlagManager;

import fraud.FraudBlackbox;

public class ReviewAndSendInteractorImpl implements ReviewAndSendInteractor {
    private final ZelleService api;
    private final FeatureManager featureManager;
    private final FeatureFlagManager settings;

    public ReviewAndSendInteractorImpl(ZelleService api, FeatureManager featureManager, FeatureFlagManager settings) {
        this.api = api;
        this.featureManager = featureManager;
        this.settings = settings;
    }

    @Override
    public void reviewAndSend(Context context, PaymentDraft request, ReviewCallback callback) {
        // Each call creates and starts a new task, and no reference to it is kept.
        new SendTask(context, request, callback).execute();
    }

    @Override
    public Completable submitTransfer(TokenRequest request) {
        return api
                .enableAlertConsent(request)
                .doOnError(e1 -> logReviewError(e1));
    }

    private static void logReviewError(Throwable e1) throws Exception {
        Logger.error("ReviewAndSendInteractorImpl", e1.getMessage(), e1);
    }

    private class SendTask extends AsyncTask<Void, Void, Void> {
        final Context context;
        final PaymentDraft request;
        final ReviewCallback callback;
        /**
         * Stays null unless createTransfer runs and returns a value. onPostExecute relies on this
         * to decide whether to report success.
         */
        PopRiskMitigation result;
        String paymentType = "";
        String rtpLabel = "";
        /**
         * Starts empty and stays empty when the draft provides no address for the recipient type.
         */
        String recipientAddress = "";
        String note = "";
        String date = "";

        SendTask(Context context, PaymentDraft request, ReviewCallback callback) {
            this.context = context;
            this.request = request;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String recipientLabel = "";
                String cfiId = "";
                // Never assigned below, so createTransfer always receives an empty nickname.
                String nickname = "";
                String amount = "";
                String blackbox = "";
                String ua = "";
                PopManager manager = AppSession.getInstance().getBillManager();
                blackbox = FraudBlackbox.INSTANCE.getEncodedBlackbox(context);
                try {
                    // The http.agent property may be null, and the value is passed on unchanged.
                    ua = System.getProperty("http.agent");
                } catch (Exception ex) {
                    Logger.error("ReviewAndSendInteractorImpl", ex.getMessage(), ex);
                }
                AccountWithCfi resp = null;
                // A schedule with a non-empty CFI id is updated, otherwise it is added. There is
                // no trim here, so a whitespace-only id such as " " counts as present, unlike in
                // AccountUpdateInteractorImpl.
                if (request.getSchedule().getCfiid() != null && !request.getSchedule().getCfiid().equalsIgnoreCase("")) {
                    resp = manager.updatePopAccount(request.getSchedule());
                } else {
                    resp = manager.addPopAccount(request.getSchedule());
                }
                // A null response or a blank CFI id stops the flow. The response's own error is
                // reported when present, otherwise the apology error, and result stays null so
                // onPostExecute reports nothing.
                if (resp == null || resp.getCfiId() == null || resp.getCfiId().trim().isEmpty()) {
                    if (resp != null && resp.getError() != null) {
                        callback.onError(resp.getError());
                    } else {
                        callback.onError(ServiceError.apologyError());
                    }
                } else {
                    cfiId = resp.getCfiId();
                    amount = StringSanitizer.removeCurrencySymbols(request.getAmount());
                    String accBalance = request.getAccount().getSpeedType();
                    // Standard is chosen when the speed type is null or "Standard" in any case, or
                    // when the draft is not for today. For example, a speed type of "Express" with
                    // isUseToday true gives "Next Day" plus the same-day label from resources.
                    if (accBalance == null || accBalance.equalsIgnoreCase("Standard") || !request.isUseToday()) {
                        paymentType = "Standard";
                        rtpLabel = "";
                    } else {
                        paymentType = "Next Day";
                        rtpLabel = context.getString(R.string.billpay_payment_type_sameday);
                    }
                    if (request.getDeliveryMethod() != null) {
                        // The delivery method, after escapeUnicode, becomes the note sent with the
                        // transfer.
                        note = StringExtensionsKt.escapeUnicode(request.getDeliveryMethod());
                    }
                    if (request.getRecipient().getType().equals(Recipient.RecipientType.PHONE) || request.getRecipient().getType().equals(Recipient.RecipientType.EMAIL)) {
                        recipientLabel = request.getRecipient().getLabel();
                        // Spaces, parentheses and hyphens are removed, so "(555) 123-4567" becomes
                        // "5551234567". An email without those characters passes unchanged.
                        recipientAddress = recipientLabel.replaceAll("[ ()-]", "");
                    } else if (request.getRecipient().getType().equals(Recipient.RecipientType.ACCOUNT)) {
                        // Account recipients use the draft's note as the address, or failing that
                        // the sender's first email token.
                        if (request.getNote() != null) {
                            recipientAddress = request.getNote();
                        } else if (request.getSender().getEmailTokens() != null && request.getSender().getEmailTokens().size() > 0) {
                            recipientAddress = request.getSender().getEmailTokens().get(0).getEmailAddress();
                        }
                    }
                    String formattedNote = request.getMemo();
                    boolean recurring = request.isRecurring();
                    // The date is reformatted with the service format only for payments not made
                    // today. Today's payments send an empty date.
                    Date schedDate = DateUtils2.parseDateOrNow(request.getDate(), context.getString(R.string.dateFormat));
                    date = "";
                    if (!request.isUseToday()) {
                        date = DateUtils2.formatDate(schedDate, context.getString(R.string.billpay_service_dateFormat));
                    }
                    // The two-way SMS flag, blackbox and user agent go with the transfer, and the
                    // memo and recurring flag are passed unchanged.
                    result = manager.createTransfer(cfiId, request.getRecipient().getValue2(), amount, recipientAddress, nickname, note, date, paymentType, rtpLabel,
                            request.getSchedule().getAccountIdentifier(), blackbox, ua, isZelleTwoWaySmsEnabled(), formattedNote, recurring);
                }
            } catch (Exception e) {
                // Any exception, including a missing schedule, recipient or sender on the draft,
                // is logged and reported as the apology error. result then stays null.
                Logger.error("ReviewAndSendInteractorImpl", e.getMessage(), e);
                callback.onError(ServiceError.apologyError());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result2) {
            if (result != null) {
                // The callback receives an empty string in the rtpLabel position, and the computed
                // label is used only in createTransfer.
                callback.onSuccess(result, request, paymentType, recipientAddress, "", note, date);
            }
        }
    }

    private boolean isZelleTwoWaySmsEnabled() {
        // A true override flag is logged and returned. When it is false, the settings flag
        // decides, so the override can only switch the feature on.
        if (featureManager.isDarklyFlagZelleTwoWaySmsEnabled()) {
            Logger.debug("ReviewAndSendInteractorImpl", "Debug Override: " + featureManager.isDarklyFlagZelleTwoWaySmsEnabled());
            return featureManager.isDarklyFlagZelleTwoWaySmsEnabled();
        } else {
            return settings.isFlagEnabled(ZelleFeatureFlags.INSTANCE.getZelleTwoWaySms());
        }
    }
}
