/*
 * Dagger factory where get pulls a CmsRepository from the stored provider on every call and hands
 * it to newInstance, so each get yields a new use case with no caching between calls.
 */
package app.debitcard.controls;

import app.cms.CmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory's name differs from the class it builds; it creates a
 * GetMerchantCategoriesUIUseCaseImpl backed by the CMS repository.
 */
public final class FetchControlsUseCase_Factory implements Factory<GetMerchantCategoriesUIUseCaseImpl> {
    private final Provider<CmsRepository> repositoryProvider;

    public FetchControlsUseCase_Factory(Provider<CmsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static FetchControlsUseCase_Factory create(Provider<CmsRepository> repositoryProvider) {
        return new FetchControlsUseCase_Factory(repositoryProvider);
    }

    /**
     * Static so code that already holds a repository can build the use case without going through
     * a provider.
     */
    public static GetMerchantCategoriesUIUseCaseImpl newInstance(CmsRepository repository) {
        return new GetMerchantCategoriesUIUseCaseImpl(repository);
    }

    @Override
    public GetMerchantCategoriesUIUseCaseImpl get() {
        return newInstance(repositoryProvider.get());
    }
}
