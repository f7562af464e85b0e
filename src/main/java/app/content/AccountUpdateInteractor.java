/*
 * Declares account updates for a payment draft with callback results, a reset of cached payee
 * state, and invoice creation returned as a Single.
 */
package app.content;

import io.reactivex.Single;

import app.bank.data.ServiceError;

import app.banking.model.AccountWithCfi;

import app.payment.PaymentDraft;

import app.payments.model.CreateInvoiceRequest;

import app.token.CreateInvoiceResponse;

public interface AccountUpdateInteractor {
    interface AccountUpdateCallback {
        void onSuccess(AccountWithCfi account);
        void onError(ServiceError error);
    }
    void updateAccount(PaymentDraft draft, AccountUpdateCallback callback);
    void clear();
    Single<CreateInvoiceResponse> fetchAccountUpdate(CreateInvoiceRequest request);
}
