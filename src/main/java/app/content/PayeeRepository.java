/*
 * Declares payee lookups plus a single cached InvoiceLimitsResponse that callers can read, replace
 * or clear, and a shortcut to the limits inside it.
 */
package app.content;

import io.reactivex.Single;

import app.payments.InvoiceLimits;

import app.payments.InvoiceLimitsResponse;

import app.payments.RealtimeStatusResponse;

public interface PayeeRepository {
    Single<RealtimeStatusResponse> fetchPayee(String contactId);
    Single<InvoiceLimitsResponse> fetchPayeeAccount(String contactEmail);
    InvoiceLimitsResponse getCurrent();
    void setCurrent(InvoiceLimitsResponse response);
    InvoiceLimits getCurrentDetails();
}
