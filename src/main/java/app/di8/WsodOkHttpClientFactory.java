/*
 * Builds the Wsod OkHttpClient by passing an Interceptor and a base OkHttpClient.Builder to
 * NetworkModule.provideWsodOkHttpClient. get() resolves both from providers and forwards them to
 * the static provideOkHttpClient, which throws NullPointerException on a null result.
 */
package app.di8;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class WsodOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Which Interceptor arrives is set by the component's wiring.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public WsodOkHttpClientFactory(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.builderProvider = builderProvider;
  }

  public static WsodOkHttpClientFactory create(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new WsodOkHttpClientFactory(module, interceptorProvider, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      Interceptor interceptor, OkHttpClient.Builder builder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWsodOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read on each call; no client is stored.
    return provideOkHttpClient(module, interceptorProvider.get(), builderProvider.get());
  }
}
