/*
 * Dagger factory wiring for the repository: create() wraps a MarketApi provider, and get()
 * resolves that provider and passes the result to the static provideServiceInstance, which
 * delegates to ServiceModule.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.MarketApi;

import indicator.WelmeBexRepository;

import javax.inject.Provider;

/**
 * Supplies WelmeBexRepository by pulling MarketApi from its provider on every get().
 */
public final class ServiceModule_ProvideServiceFactory implements Factory<WelmeBexRepository> {

    private final Provider<MarketApi> appProvider;

    public ServiceModule_ProvideServiceFactory(Provider<MarketApi> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public WelmeBexRepository get() {
        return provideServiceInstance(appProvider.get());
    }

    public static ServiceModule_ProvideServiceFactory create(Provider<MarketApi> appProvider) {
        return new ServiceModule_ProvideServiceFactory(appProvider);
    }

    public static WelmeBexRepository provideServiceInstance(MarketApi marketApi) {
        // A null result from ServiceModule.provideService is stopped here by Dagger's checkNotNull
        // instead of reaching the caller.
        return Preconditions.checkNotNull(ServiceModule.provideService(marketApi));
    }
}
