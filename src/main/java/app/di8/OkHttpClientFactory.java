/*
 * Dagger Factory for the OkHttpClient: on each get() it resolves an Interceptor and an
 * OkHttpClient.Builder from its providers, passes both to a NetworkModule client method, and
 * checks the result for null.
 */
package app.di8;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptor;

  private final Provider<OkHttpClient.Builder> builder;

  public OkHttpClientFactory(NetworkModule module, Provider<Interceptor> interceptor,
      Provider<OkHttpClient.Builder> builder) {
    this.module = module;
    this.interceptor = interceptor;
    this.builder = builder;
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Interceptor> interceptor,
      Provider<OkHttpClient.Builder> builder) {
    return new OkHttpClientFactory(module, interceptor, builder);
  }

  public static OkHttpClient provideInstance(NetworkModule module, Interceptor interceptor,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.provideBankEnsentaOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved on every call, interceptor first. A fresh builder and
    // interceptor therefore reach the module each time unless their providers cache them.
    return provideInstance(module, interceptor.get(), builder.get());
  }
}
