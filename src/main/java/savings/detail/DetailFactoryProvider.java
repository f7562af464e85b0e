/*
 * Supplies a new DistributeTwoBucketsViewModel on each get() call, pulling a
 * TransferBetweenTwoBucketsUseCase from the held provider each time. newInstance() lets callers
 * build one from a use case they already have.
 */
package savings.detail;

import dagger.internal.Factory;

import app.bucket.transfer.TransferBetweenTwoBucketsUseCase;

import javax.inject.Provider;

public final class DetailFactoryProvider implements Factory<DistributeTwoBucketsViewModel> {

    private final Provider<TransferBetweenTwoBucketsUseCase> transferUseCaseProvider;

    public DetailFactoryProvider(Provider<TransferBetweenTwoBucketsUseCase> transferUseCaseProvider) {
        this.transferUseCaseProvider = transferUseCaseProvider;
    }

    public static DetailFactoryProvider create(Provider<TransferBetweenTwoBucketsUseCase> transferUseCaseProvider) {
        return new DetailFactoryProvider(transferUseCaseProvider);
    }

    public static DistributeTwoBucketsViewModel newInstance(TransferBetweenTwoBucketsUseCase transferUseCase) {
        return new DistributeTwoBucketsViewModel(transferUseCase);
    }

    @Override
    public DistributeTwoBucketsViewModel get() {
        // The use case is fetched at call time, not at construction, so the provider's own scoping
        // decides whether view models share it.
        return newInstance(transferUseCaseProvider.get());
    }
}
