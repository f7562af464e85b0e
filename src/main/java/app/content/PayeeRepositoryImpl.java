/*
 * Wraps the injected service for payee and invoice-limit lookups and logs errors as they pass
 * through the returned Singles. The first successful limits response is stored in current. Later
 * fetchPayeeAccount calls return that stored response whatever email they pass, until setCurrent
 * replaces or clears it.
 */
package app.content;

import app.account.support.Logger;

import com.dralevan.MobileBanking.AllyBankApplication;

import io.reactivex.Single;

import javax.inject.Inject;

import api2.ZelleService;

import app.payments.InvoiceLimits;

import app.payments.InvoiceLimitsResponse;

import app.payments.RealtimeStatusResponse;

public class PayeeRepositoryImpl implements PayeeRepository {
    @Inject
    ZelleService payeeApi;
    private InvoiceLimitsResponse current;

    public PayeeRepositoryImpl() {
        // Injection in the constructor sets payeeApi before any fetch. PayeeRepositoryInjector can
        // assign it directly instead.
        AllyBankApplication.getComponent().inject(this);
    }

    @Override
    public Single<RealtimeStatusResponse> fetchPayee(String contactId) {
        // doOnError only logs, and the error still reaches the subscriber.
        return payeeApi.getRecipient(contactId)
                .doOnError(e1 -> logPayeeError(e1));
    }

    private static void logPayeeError(Throwable e1) throws Exception {
        Logger.error("RTPLandingInteractorImpl", e1.getMessage(), e1);
    }

    @Override
    public Single<InvoiceLimitsResponse> fetchPayeeAccount(String contactEmail) {
        return fetchOrCache(contactEmail);
    }

    // Returns the cached limits when present, otherwise loads and caches them.
    private Single<InvoiceLimitsResponse> fetchOrCache(String contactEmail) {
        // The cache is checked when fetchOrCache is called, not on subscription. A Single obtained
        // before another request fills the cache still goes to the network.
        if (getCurrent() != null) {
            return Single.just(getCurrent());
        } else {
            // setCurrent runs only on success, so a failed request leaves the cache empty and the
            // next call retries. The email is used only on a cache miss.
            return payeeApi.getInvoiceLimits(contactEmail)
                    .doOnSuccess(this::setCurrent)
                    .doOnError(e1 -> logRtpError(e1));
        }
    }

    private static void logRtpError(Throwable e1) throws Exception {
        Logger.error("RTPLandingInteractorImpl", e1.getMessage(), e1);
    }

    @Override
    public InvoiceLimitsResponse getCurrent() {
        return current;
    }

    @Override
    public void setCurrent(InvoiceLimitsResponse current) {
        this.current = current;
    }

    @Override
    public InvoiceLimits getCurrentDetails() {
        InvoiceLimitsResponse details = getCurrent();
        // Returns null when nothing is cached instead of throwing.
        return details == null ? null : details.getPopInvoiceLimits();
    }
}
