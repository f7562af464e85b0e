/*
 * Declares payment submission as a Completable, the account summary load for a draft, and that
 * summary paired with transfer limits.
 */
package app.content;

import androidx.core.util.Pair;

import io.reactivex.Completable;

import io.reactivex.Single;

import app.banking.model.AccountSummary;

import app.limits.TransferLimits;

import app.model.customer.TokenRequest;

import app.payment.PaymentDraft;

public interface PaymentInteractor {
    Completable submitPayment(TokenRequest request);
    Single<AccountSummary> fetchPaymentResult(PaymentDraft draft);
    Single<Pair<AccountSummary, TransferLimits>> fetchPaymentWithAmount(PaymentDraft draft);
}
