/*
 * Dagger factory that builds a SupportedCarriersViewModel from a CmsRepository provider.
 */
package app.injection3;

import dagger.internal.Factory;

import app.cms.CmsRepository;

import javax.inject.Provider;

public final class DependencyFactory implements Factory<SupportedCarriersViewModel> {

    private final Provider<CmsRepository> repositoryProvider;

    public DependencyFactory(Provider<CmsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DependencyFactory create(Provider<CmsRepository> repositoryProvider) {
        return new DependencyFactory(repositoryProvider);
    }

    public static SupportedCarriersViewModel newInstance(CmsRepository repository) {
        return new SupportedCarriersViewModel(repository);
    }

    @Override
    public SupportedCarriersViewModel get() {
        // Asks the provider for a repository on every call and wraps it in a new view model, so
        // two calls return two distinct instances.
        return newInstance(repositoryProvider.get());
    }
}
