/*
 * Dagger factory that builds a SaveTransactionControlsUseCaseImpl from a DebitCardRepository.
 * create() wraps the repository provider, and newInstance() lets a caller build one from a
 * repository it already holds.
 */
package app.debitcard.controls2;

import app.debitcard.data.DebitCardRepository;

import javax.inject.Provider;

public final class TransactionControlsStoreFactory implements dagger.internal.Factory<SaveTransactionControlsUseCaseImpl> {
    private final Provider<DebitCardRepository> debitCardRepositoryProvider;

    public TransactionControlsStoreFactory(
            Provider<DebitCardRepository> debitCardRepositoryProvider
    ) {
        this.debitCardRepositoryProvider = debitCardRepositoryProvider;
    }

    public static TransactionControlsStoreFactory create(
            Provider<DebitCardRepository> debitCardRepositoryProvider
    ) {
        return new TransactionControlsStoreFactory(debitCardRepositoryProvider);
    }

    public static SaveTransactionControlsUseCaseImpl newInstance(
            DebitCardRepository debitCardRepository
    ) {
        return new SaveTransactionControlsUseCaseImpl(
                debitCardRepository
        );
    }

    @Override
    public SaveTransactionControlsUseCaseImpl get() {
        // Nothing is cached here: each get() asks the provider for a repository and constructs a
        // fresh use case, so any scoping must come from the provider or the component that
        // supplies it.
        return newInstance(debitCardRepositoryProvider.get());
    }
}
