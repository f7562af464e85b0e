/*
 * Dagger factory that builds a BucketRepository from two TransferApi instances. Both come from
 * separate providers of the same type, and get() resolves them on each call before passing them to
 * the module's companion method.
 */
package app.di11;

import app.transfer.BucketRepository;

import app.transfer.TransferApi;

import javax.inject.Provider;

public final class CompositeServiceFactory implements dagger.internal.Factory<BucketRepository> {
    private final Provider<TransferApi> firstServiceProvider;
    private final Provider<TransferApi> secondServiceProvider;

    public CompositeServiceFactory(Provider<TransferApi> firstServiceProvider, Provider<TransferApi> secondServiceProvider) {
        this.firstServiceProvider = firstServiceProvider;
        this.secondServiceProvider = secondServiceProvider;
    }

    public static CompositeServiceFactory create(Provider<TransferApi> firstServiceProvider,
                                                 Provider<TransferApi> secondServiceProvider) {
        return new CompositeServiceFactory(firstServiceProvider, secondServiceProvider);
    }

    public static BucketRepository provideComposite(TransferApi firstService, TransferApi secondService) {
        // Argument order matters: both parameters are TransferApi, so swapping them still compiles
        // but changes which service fills which role in the repository.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.Companion.provideBucketRepository(firstService, secondService));
    }

    @Override
    public BucketRepository get() {
        // The first provider is resolved before the second, and both are resolved on every get().
        return provideComposite(firstServiceProvider.get(), secondServiceProvider.get());
    }
}
