/*
 * Dagger factory: each get asks the DebitCardRepository provider for an instance and wraps it in a
 * new SaveTransactionControlsUseCaseImpl through newInstance, keeping nothing between calls.
 */
package app.debitcard.controls;

import app.debitcard.data.DebitCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveControlsUseCase_Factory implements Factory<SaveTransactionControlsUseCaseImpl> {
    private final Provider<DebitCardRepository> repositoryProvider;

    public SaveControlsUseCase_Factory(Provider<DebitCardRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SaveControlsUseCase_Factory create(
            Provider<DebitCardRepository> repositoryProvider) {
        return new SaveControlsUseCase_Factory(repositoryProvider);
    }

    /**
     * Lets callers that already hold a repository skip the provider entirely.
     */
    public static SaveTransactionControlsUseCaseImpl newInstance(DebitCardRepository repository) {
        return new SaveTransactionControlsUseCaseImpl(repository);
    }

    @Override
    public SaveTransactionControlsUseCaseImpl get() {
        return newInstance(repositoryProvider.get());
    }
}
