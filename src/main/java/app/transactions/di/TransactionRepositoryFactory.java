/*
 * Dagger factory that builds a SavingsAccountViewModel from a DistributeBucketsSource provider.
 */
package app.transactions.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import almerel.DistributeBucketsSource;

public final class TransactionRepositoryFactory implements Factory<SavingsAccountViewModel> {

    private final Provider<DistributeBucketsSource> repositoryProvider;

    public TransactionRepositoryFactory(Provider<DistributeBucketsSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static TransactionRepositoryFactory create(Provider<DistributeBucketsSource> repositoryProvider) {
        return new TransactionRepositoryFactory(repositoryProvider);
    }

    /**
     * Static entry point used by get; callers that already hold a source can build the view model
     * without a provider.
     */
    public static SavingsAccountViewModel newInstance(DistributeBucketsSource repository) {
        return new SavingsAccountViewModel(repository);
    }

    @Override
    public SavingsAccountViewModel get() {
        // Resolves the source anew on each call.
        return newInstance(repositoryProvider.get());
    }
}
