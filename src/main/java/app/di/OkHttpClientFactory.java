/*
 * Builds the OkHttpClient by fetching an Interceptor and an OkHttpClient.Builder from their
 * providers and handing both to InsightsModule.provideOkHttpClient. Each get() fetches fresh
 * inputs and calls the module again; in AppComponent a DoubleCheck wrapper limits this to one
 * call.
 */
package app.di;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final InsightsModule module;
    private final Provider<Interceptor> interceptorProvider;
    private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    public OkHttpClientFactory(InsightsModule module, Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
    }

    public static OkHttpClientFactory create(InsightsModule module, Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
        return new OkHttpClientFactory(module, interceptorProvider, okHttpBuilderProvider);
    }

    /**
     * Throws NullPointerException when the module returns null, so a Retrofit built from this
     * result never receives a null client.
     */
    public static OkHttpClient provideOkHttpClient(InsightsModule instance, Interceptor interceptor, OkHttpClient.Builder okHttpBuilder) {
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(interceptor, okHttpBuilder));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module, interceptorProvider.get(), okHttpBuilderProvider.get());
    }
}
