/*
 * Builds the InsightsApi from a Retrofit instance by handing it to
 * InsightsModule.provideInsightsApi. get() fetches the Retrofit from its provider on every call,
 * and any caching is left to whatever wraps this factory.
 */
package app.di;

import app.insights.InsightsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<InsightsApi> {
    private final InsightsModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(InsightsModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(InsightsModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Throws NullPointerException if the module method returns null, so callers never receive a
     * null InsightsApi.
     */
    public static InsightsApi provideApiService(InsightsModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideInsightsApi(retrofit));
    }

    @Override
    public InsightsApi get() {
        return provideApiService(module, retrofitProvider.get());
    }
}
