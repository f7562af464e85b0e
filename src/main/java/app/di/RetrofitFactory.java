/*
 * Builds Retrofit by fetching Gson, the base URL string and the OkHttpClient from their providers
 * and passing them to InsightsModule.provideRetrofit. Each get() repeats the fetches and the
 * module call; AppComponent wraps it in DoubleCheck so that this happens once.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final InsightsModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<String> baseUrlProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitFactory(InsightsModule module, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RetrofitFactory create(InsightsModule module, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitFactory(module, gsonProvider, baseUrlProvider, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(InsightsModule instance, Gson gson, String baseUrl, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, baseUrl, okHttpClient));
    }

    @Override
    public Retrofit get() {
        // Inputs are fetched in argument order, Gson first, so a failure while fetching Gson means
        // the base URL and client are never requested. A null Retrofit throws
        // NullPointerException.
        return provideRetrofit(module, gsonProvider.get(), baseUrlProvider.get(), okHttpClientProvider.get());
    }
}
