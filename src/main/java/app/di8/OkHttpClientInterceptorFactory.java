/*
 * Builds an OkHttpClient by passing an Interceptor and a base OkHttpClient.Builder to
 * NetworkModule.provideMortgagePrefillClient. get() resolves both from plain providers and
 * forwards them to the static provideOkHttpClient. Which interceptor and builder arrive depends on
 * the component's wiring of these providers.
 */
package app.di8;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientInterceptorFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Filled by whichever Interceptor binding the component assigns; several exist in this package.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Supplies the builder the module finishes into this client.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientInterceptorFactory(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientInterceptorFactory create(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientInterceptorFactory(module, interceptorProvider, builderProvider);
  }

  /**
   * Static so callers holding the module can build the client without a factory instance; the
   * result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      Interceptor interceptor, OkHttpClient.Builder builder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMortgagePrefillClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // Each call reads both providers and asks the module again; nothing is cached.
    return provideOkHttpClient(module, interceptorProvider.get(), builderProvider.get());
  }
}
