/*
 * Builds an OkHttpClient by passing an Interceptor and a base OkHttpClient.Builder to
 * NetworkModule.provideBankOkHttpClient. get() resolves both from their providers and forwards
 * them to the static provideOkHttpClient. Which interceptor arrives depends on the component's
 * wiring.
 */
package app.di8;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientNetworkFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Several Interceptor factories exist in this package; wiring picks the one used here.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientNetworkFactory(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientNetworkFactory create(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientNetworkFactory(module, interceptorProvider, builderProvider);
  }

  /**
   * Static form that can be called without an instance; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      Interceptor interceptor, OkHttpClient.Builder builder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBankOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read on every call; the factory keeps no client.
    return provideOkHttpClient(module, interceptorProvider.get(), builderProvider.get());
  }
}
