/*
 * Dagger factory for a Retrofit built by the MockNetworkModule. It combines a GsonBuilder and two
 * interceptors. get() resolves the three providers in order and passes them, with the module
 * instance, to provideMockRetrofit. The result is checked for null.
 */
package app.di11;

import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    /**
     * The module is held directly because provideMockRetrofit is an instance method.
     */
    private final MockNetworkModule repository;
    private final Provider<GsonBuilder> gsonBuilderProvider;
    /**
     * Interceptor passed as the first one; its position relative to secondInterceptorProvider
     * decides which interceptor lands in which argument.
     */
    private final Provider<Interceptor> interceptorProvider;
    private final Provider<Interceptor> secondInterceptorProvider;

    public RetrofitFactory(MockNetworkModule repository, Provider<GsonBuilder> gsonBuilderProvider, Provider<Interceptor> interceptorProvider,
                                             Provider<Interceptor> secondInterceptorProvider) {
        this.repository = repository;
        this.gsonBuilderProvider = gsonBuilderProvider;
        this.interceptorProvider = interceptorProvider;
        this.secondInterceptorProvider = secondInterceptorProvider;
    }

    public static RetrofitFactory create(MockNetworkModule repository, Provider<GsonBuilder> gsonBuilderProvider,
                                         Provider<Interceptor> interceptorProvider, Provider<Interceptor> secondInterceptorProvider) {
        return new RetrofitFactory(repository, gsonBuilderProvider, interceptorProvider, secondInterceptorProvider);
    }

    public static Retrofit provideRetrofit(MockNetworkModule repository, GsonBuilder gsonBuilder, Interceptor interceptor,
                                                                 Interceptor secondInterceptor) {
        // Both interceptors share a type, so swapping the two arguments compiles but changes the
        // order in which the module receives them.
        return dagger.internal.Preconditions.checkNotNullFromProvides(repository.provideMockRetrofit(gsonBuilder, interceptor, secondInterceptor));
    }

    @Override
    public Retrofit get() {
        // Providers are resolved in the order gson builder, first interceptor, second interceptor
        // on every call; no result is cached here.
        return provideRetrofit(repository, gsonBuilderProvider.get(), interceptorProvider.get(),
                secondInterceptorProvider.get());
    }
}
