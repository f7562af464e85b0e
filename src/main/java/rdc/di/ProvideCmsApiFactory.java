/*
 * Dagger factory for AppConfigApi. Each get() fetches a Retrofit from its provider and passes it
 * to RdcModule.provideCmsApi, so every call builds a new API object. checkNotNullFromProvides
 * throws a NullPointerException if the module returns null.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deposit2.AppConfigApi;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideCmsApiFactory implements Factory<AppConfigApi> {
    private final RdcModule module;

    // RdcModule.provideCmsApi marks this Retrofit parameter with the name cmsRetrofitService.
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideCmsApiFactory(RdcModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AppConfigApi get() {
        return proxyProvideCmsApi(module, retrofitProvider.get());
    }

    public static ProvideCmsApiFactory create(RdcModule module,
                                              javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideCmsApiFactory(module, retrofitProvider);
    }

    public static AppConfigApi proxyProvideCmsApi(RdcModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCmsApi(retrofit));
    }
}
