/*
 * Supplies Completables by passing both flags, in order, to CustomerService's orderSolreRel,
 * adding no logic of its own.
 */
package app.reactive;

import api2.CustomerService;

public class RepositoryCompletableProvider implements CompletableProvider {
    private final CustomerService repository;

    public RepositoryCompletableProvider(CustomerService repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Completable createCompletable(boolean first, boolean second) {
        return repository.orderSolreRel(first, second);
    }
}
