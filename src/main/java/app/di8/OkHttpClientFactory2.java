/*
 * Assembles an OkHttpClient by giving NetworkModule.provideInvestOkHttpClient an Interceptor and
 * an OkHttpClient.Builder, both taken from providers on each get(). The client it returns is the
 * type the Lazy-client Retrofit factories in this package consume.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory2 implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptorProvider;

  /**
   * The builder arrives from a provider, so whether each get() receives a fresh Builder or a
   * shared one depends on that binding.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory2(
      NetworkModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientFactory2 create(
      NetworkModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory2(module, interceptorProvider, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance, Interceptor interceptor, OkHttpClient.Builder builder) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInvestOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, interceptorProvider.get(), builderProvider.get());
  }
}
