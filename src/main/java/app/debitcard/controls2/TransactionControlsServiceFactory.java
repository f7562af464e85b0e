/*
 * Dagger factory that builds a GetTransactionMethodsUIUseCaseImpl from a CmsRepository. create()
 * wraps a repository provider, and newInstance() builds one directly from a repository the caller
 * already holds.
 */
package app.debitcard.controls2;

import app.cms.CmsRepository;

import javax.inject.Provider;

public final class TransactionControlsServiceFactory implements dagger.internal.Factory<GetTransactionMethodsUIUseCaseImpl> {
    private final Provider<CmsRepository> serviceProvider;

    public TransactionControlsServiceFactory(
            Provider<CmsRepository> serviceProvider
    ) {
        this.serviceProvider = serviceProvider;
    }

    public static TransactionControlsServiceFactory create(
            Provider<CmsRepository> serviceProvider
    ) {
        return new TransactionControlsServiceFactory(serviceProvider);
    }

    public static GetTransactionMethodsUIUseCaseImpl newInstance(
            CmsRepository CmsRepository
    ) {
        return new GetTransactionMethodsUIUseCaseImpl(
                CmsRepository
        );
    }

    @Override
    public GetTransactionMethodsUIUseCaseImpl get() {
        // The provider is asked again on every get(), and a new use case is constructed each time;
        // any sharing of the repository depends on the provider's own scope.
        return newInstance(serviceProvider.get());
    }
}
