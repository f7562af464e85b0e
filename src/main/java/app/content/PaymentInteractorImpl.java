/*
 * Loads the account summary from the PopManager given at construction and, for the amount step,
 * requests transfer speed options from the injected service, then pairs the two.
 * loadPaymentSummary fills in the draft's schedule from the summary's accounts when it is missing.
 * buildRequest then reads that schedule's CFI id, so fetchPaymentWithAmount chains the summary
 * first and the limits second. submitPayment is an independent call on the service.
 */
package app.content;

import app.account.support.Logger;

import androidx.core.util.Pair;

import com.dralevan.MobileBanking.AllyBankApplication;

import com.dralevan.MobileBanking.rtp.AmountParser;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import javax.inject.Inject;

import api2.ZelleService;

import app.auth3.PopManager;

import app.banking.model.AccountSummary;

import app.limits.TransferLimits;

import app.model.customer.TokenRequest;

import app.payment.PaymentDraft;

import app.payment.Recipient;

import app.payments.AccountToken;

import app.payments.Contact;

public class PaymentInteractorImpl implements PaymentInteractor {
    @Inject
    ZelleService api;
    private final PopManager payee;

    public PaymentInteractorImpl(PopManager payee) {
        this.payee = payee;
        // Injection fills api, which is needed only when a returned Single is subscribed.
        AllyBankApplication.getComponent().inject(this);
    }

    /**
     * Uses the recipient's label as the to-address, normalized when the recipient is a phone, and
     * the sender's first name and contact id as from-address and login id. A draft without a
     * recipient yields an error Single instead of throwing.
     */
    private Single<TransferLimits> buildRequest(PaymentDraft draft) {
        Recipient recipient = draft.getRecipient();
        Contact sender = draft.getSender();
        if (recipient != null) {
            String toAddress = recipient.getLabel();
            if (recipient.getType().equals(Recipient.RecipientType.PHONE)) {
                toAddress = AmountParser.normalizePhone(toAddress);
            }
            String fromAddress = null;
            String loginId = null;
            String accountNumber = null;
            if (sender != null) {
                fromAddress = sender.getFirstName();
                loginId = sender.getContactId();
            }
            // For account recipients without a sender, no account number is matched and the
            // address lookup is used.
            if (recipient.getType().equals(Recipient.RecipientType.ACCOUNT)) {
                String recipientAccountId = recipient.getValue2();
                if (sender != null && sender.getAccountTokens() != null) {
                    // The loop does not stop early, so when several tokens match, the last one's
                    // CFI id wins. With no match, accountNumber stays null.
                    for (AccountToken accountToken : sender.getAccountTokens()) {
                        if (accountToken.getId() != null && recipientAccountId != null && accountToken.getId().equals(recipientAccountId)) {
                            accountNumber = accountToken.getCfiId();
                        }
                    }
                }
            }
            // The schedule must be set by now. In fetchPaymentWithAmount, applyRecipientAmount has
            // set it if the summary had accounts. Otherwise the NullPointerException thrown here
            // becomes the error of the flatMap result.
            String cfiId = draft.getSchedule().getCfiid();
            return fetchTransferLimits(cfiId, accountNumber, toAddress, fromAddress, loginId);
        } else {
            return Single.error(new RuntimeException("Illegal state"));
        }
    }

    private Single<TransferLimits> fetchTransferLimits(String cfiId, String accountNumber, String toAddress, String fromAddress, String loginId) {
        // A matched account number selects the by-recipient lookup, which needs only the CFI id
        // and that number. Otherwise the address-based lookup is used with the to, from and login
        // values, any of which may be null.
        if (accountNumber == null) {
            return api.getTransferSpeedOptions(cfiId, toAddress, fromAddress, loginId)
                    .doOnError(e1 -> logAmountError(e1));
        } else {
            return api.getTransferSpeedOptionsByRecipient(cfiId, accountNumber)
                    .doOnError(e1 -> logAmountFetchError(e1));
        }
    }

    private static void logAmountFetchError(Throwable e1) throws Exception {
        Logger.error("AmountInteractorImpl", e1.getMessage(), e1);
    }

    private static void logAmountError(Throwable e1) throws Exception {
        Logger.error("AmountInteractorImpl", e1.getMessage(), e1);
    }

    private static void applyRecipientAmount(PaymentDraft draft, AccountSummary summary) throws Exception {
        // An existing schedule is never overwritten, and a null or empty account list leaves the
        // schedule unset.
        if (draft.getSchedule() == null && summary != null && summary.getAccounts() != null && !summary.getAccounts().isEmpty()) {
            draft.setSchedule(AmountParser.toVendorAccount(summary.getAccounts()));
        }
    }

    @Override
    public Completable submitPayment(TokenRequest request) {
        // doOnError logs and passes the error on to the subscriber.
        return api
                .disableAlertConsent(request)
                .doOnError(e1 -> logPaymentError(e1));
    }

    private static void logPaymentError(Throwable e1) throws Exception {
        Logger.error("AmountInteractorImpl", e1.getMessage(), e1);
    }

    @Override
    public Single<AccountSummary> fetchPaymentResult(PaymentDraft draft) {
        return loadPaymentSummary(draft);
    }

    @Override
    public Single<Pair<AccountSummary, TransferLimits>> fetchPaymentWithAmount(PaymentDraft draft) {
        // flatMap waits for the summary, so the schedule set by applyRecipientAmount is in place
        // before buildRequest reads the draft.
        return loadPaymentSummary(draft)
                .flatMap(summary -> combineSources(draft, summary));
    }

    private SingleSource<Pair<AccountSummary, TransferLimits>> combineSources(PaymentDraft draft, AccountSummary summary) throws Exception {
        // Zipping the ready summary with the limits Single emits one Pair once the limits arrive.
        // An error from the limits fails the whole result.
        return Single.zip(
                Single.just(summary),
                buildRequest(draft),
                Pair::create
        );
    }

    private Single<AccountSummary> loadPaymentSummary(PaymentDraft draft) {
        // The doOnSuccess step changes the draft and runs for both public fetch methods.
        return createSource()
                .doOnSuccess(summary -> applyRecipientAmount(draft, summary));
    }
    private Single<AccountSummary> createSource() {
        // Single.create defers the blocking call until subscription. No scheduler is applied here,
        // so it runs on whatever thread the caller subscribes on.
        return Single.create(emitter -> emitSource(emitter));
    }
    private void emitSource(SingleEmitter<AccountSummary> emitter) throws Exception {
        // Skips the call when the subscriber has already disposed. An exception from
        // getPopMoneyAccounts is turned into onError by Single.create.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(payee.getPopMoneyAccounts());
        }
    }
}
