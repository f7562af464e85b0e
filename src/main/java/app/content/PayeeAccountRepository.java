/*
 * Declares a lookup of a payee's realtime status by contact id.
 */
package app.content;

import io.reactivex.Single;

import app.payments.RealtimeStatusResponse;

public interface PayeeAccountRepository {
    Single<RealtimeStatusResponse> fetchPayee(String contactId);
}
