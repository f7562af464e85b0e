/*
 * Forwards payee lookups unchanged to the PayeeRepository given at construction, so any error
 * handling and logging come from that repository.
 */
package app.content;

import io.reactivex.Single;

import app.payments.RealtimeStatusResponse;

public class PayeeAccountRepositoryImpl implements PayeeAccountRepository {
    private final PayeeRepository repository;

    public PayeeAccountRepositoryImpl(PayeeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<RealtimeStatusResponse> fetchPayee(String contactId) {
        return repository.fetchPayee(contactId);
    }
}
