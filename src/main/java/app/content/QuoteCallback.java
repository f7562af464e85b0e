/*
 * Receives a validation response together with the draft it belongs to.
 */
package app.content;

import app.banking.model.ValidationAttemptsResponse;

import app.payment.PaymentDraft;

public interface QuoteCallback {
    void onQuote(ValidationAttemptsResponse response, PaymentDraft draft);
}
