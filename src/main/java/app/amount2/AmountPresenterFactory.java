/*
 * Builds TransferBucketsViewModel instances from three injected providers for Resources,
 * BucketsUseCases and DispatcherProvider. Callers obtain the factory through create, and each
 * get() call builds a new view model from fresh provider values.
 */
package app.amount2;

import android.content.res.Resources;

import dispatchers.DispatcherProvider;
import dagger.internal.Factory;
import app.wealth.factory.BucketsUseCases;

import javax.inject.Provider;

/**
 * Creates {@link TransferBucketsViewModel} instances from injected providers.
 */
public final class AmountPresenterFactory implements Factory<TransferBucketsViewModel> {

    private final Provider<Resources> resourcesProvider;

    private final Provider<BucketsUseCases> storeProvider;

    private final Provider<DispatcherProvider> formatterProvider;

    public AmountPresenterFactory(Provider<Resources> resourcesProvider, Provider<BucketsUseCases> storeProvider,
                                  Provider<DispatcherProvider> formatterProvider) {
        this.resourcesProvider = resourcesProvider;
        this.storeProvider = storeProvider;
        this.formatterProvider = formatterProvider;
    }

    public static AmountPresenterFactory create(Provider<Resources> resourcesProvider,
                                                Provider<BucketsUseCases> storeProvider,
                                                Provider<DispatcherProvider> formatterProvider) {
        return new AmountPresenterFactory(resourcesProvider, storeProvider, formatterProvider);
    }

    /**
     * get() uses this, and it can also be called directly with ready-made dependencies. Arguments
     * go to the constructor in the same order as the providers.
     */
    public static TransferBucketsViewModel newInstance(Resources resources, BucketsUseCases store, DispatcherProvider formatterProvider){
        return new TransferBucketsViewModel(resources, store, formatterProvider);
    }

    @Override
    public TransferBucketsViewModel get() {
        // Every provider is queried again on each call, and nothing is cached here, so two calls
        // give two separate view models.
        return newInstance(resourcesProvider.get(), storeProvider.get(), formatterProvider.get());
    }

}
