/*
 * Creates an OkHttpClient by giving NetworkModule.provideWealthOkHttpClient an Interceptor and an
 * OkHttpClient.Builder, both resolved from providers on each get, and checks that the module
 * returns non-null.
 */
package app.di8;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory3 implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptor;

  /**
   * OkHttpClient.Builder is mutable, so whether clients from this factory and others share
   * settings depends on whether this provider returns a new Builder each time.
   */
  private final Provider<OkHttpClient.Builder> builder;

  public OkHttpClientFactory3(NetworkModule module, Provider<Interceptor> interceptor,
      Provider<OkHttpClient.Builder> builder) {
    this.module = module;
    this.interceptor = interceptor;
    this.builder = builder;
  }

  public static OkHttpClientFactory3 create(NetworkModule module,
      Provider<Interceptor> interceptor, Provider<OkHttpClient.Builder> builder) {
    return new OkHttpClientFactory3(module, interceptor, builder);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module, Interceptor interceptor,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.provideWealthOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved before the builder, following argument order, and a new client
    // results whenever the module builds one.
    return provideOkHttpClient(module, interceptor.get(), builder.get());
  }
}
