/*
 * Dagger factory for DepositApi. Each get() fetches a Retrofit from its provider and passes it to
 * RdcModule.provideBankApi, so every call builds a new API object. checkNotNullFromProvides throws
 * a NullPointerException if the module returns null.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deposit2.DepositApi;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideBankApiFactory implements Factory<DepositApi> {
    private final RdcModule module;

    // RdcModule.provideBankApi marks this Retrofit parameter with the name bankRetrofitService.
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideBankApiFactory(RdcModule module,
                                 javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DepositApi get() {
        return proxyProvideBankApi(module, retrofitProvider.get());
    }

    public static ProvideBankApiFactory create(RdcModule module,
                                               javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideBankApiFactory(module, retrofitProvider);
    }

    public static DepositApi proxyProvideBankApi(RdcModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideBankApi(retrofit));
    }
}
