/*
 * Dagger factory for RdcAccountsApi. Each get() fetches a Retrofit from its provider and passes it
 * to RdcModule.provideEnsentaApi, so every call builds a new API object. checkNotNullFromProvides
 * throws a NullPointerException if the module returns null.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deposit2.RdcAccountsApi;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideEnsentaApiFactory implements Factory<RdcAccountsApi> {
    private final RdcModule module;

    // RdcModule.provideEnsentaApi marks this Retrofit parameter with the name
    // bankEnsentaRetrofitService.
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideEnsentaApiFactory(RdcModule module,
                                    javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RdcAccountsApi get() {
        return proxyProvideEnsentaApi(module, retrofitProvider.get());
    }

    public static ProvideEnsentaApiFactory create(RdcModule module,
                                                  javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideEnsentaApiFactory(module, retrofitProvider);
    }

    public static RdcAccountsApi proxyProvideEnsentaApi(RdcModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideEnsentaApi(retrofit));
    }
}
