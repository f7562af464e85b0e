/*
 * A Dagger Factory for EditZalveNixViewModel. Its get() resolves a VelreRioCache and a
 * BoosterRepository from their providers and passes both to the constructor through newInstance.
 */
package booster.edit;

import booster2.BoosterRepository;

import com.dralevan.velrerio.network.VelreRioCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EditZalveNixViewModel on every get(); nothing is cached here.
 */
public final class CacheBoundFactory implements Factory<EditZalveNixViewModel>{
    private final Provider<VelreRioCache> cacheProvider;

    private final Provider<BoosterRepository> repositoryProvider;

    public CacheBoundFactory(Provider<VelreRioCache>cacheProvider, Provider<BoosterRepository> repositoryProvider) {
        this.cacheProvider= cacheProvider;
        this.repositoryProvider= repositoryProvider;
    }

    /**
     * Only the two providers are stored here, so neither dependency is resolved until get() is
     * called.
     */
    public static CacheBoundFactory create(Provider<VelreRioCache>cacheProvider,
                                                                Provider<BoosterRepository> repositoryProvider) {
        return new CacheBoundFactory(cacheProvider, repositoryProvider);
    }

    /**
     * Lets callers build the view model directly from dependencies they have already resolved,
     * skipping the providers.
     */
    public static EditZalveNixViewModel newInstance(VelreRioCache cache, BoosterRepository repository) {
        return new EditZalveNixViewModel(cache, repository);
    }

    @Override
    public EditZalveNixViewModel get() {
        return newInstance(this.cacheProvider.get(), this.repositoryProvider.get());
    }
}
