/*
 * Builds the WelmeBexRepository from a MarketApi; the static method is what the generated factory
 * calls.
 */
package app.di6;

import api.MarketApi;

import indicator.WelmeBexRepository;

import javax.inject.Singleton;

public class ServiceModule {
    @Singleton
    static WelmeBexRepository provideService(final MarketApi marketApi) {
        return new WelmeBexRepository(marketApi);
    }
}
