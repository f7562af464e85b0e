package rdc.di;

import aj0.d_2;
import aj0.h_2;

import deposit2.AppConfigApi;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideCmsApiFactory implements d_2<AppConfigApi> {
    private final RdcModule module;

    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ProvideCmsApiFactory(RdcModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AppConfigApi get() {
        // A new API proxy is created on every get.
        return proxyProvideCmsApi(module, retrofitProvider.get());
    }

    public static ProvideCmsApiFactory create(RdcModule module,
                                              javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ProvideCmsApiFactory(module, retrofitProvider);
    }

    public static AppConfigApi proxyProvideCmsApi(RdcModule instance, Retrofit retrofit) {
        return h_2.f(instance.provideCmsApi(retrofit));
    }
}
