/*
 * Has the same structure as OkHttpClientFactory3 but delegates to
 * NetworkModule.provideDownloadOkHttpClient. Which interceptor and builder providers are wired in
 * decides how this client differs from the others.
 */
package app.di8;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class SecondaryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptor;

  private final Provider<OkHttpClient.Builder> builder;

  public SecondaryOkHttpClientFactory(NetworkModule module, Provider<Interceptor> interceptor,
      Provider<OkHttpClient.Builder> builder) {
    this.module = module;
    this.interceptor = interceptor;
    this.builder = builder;
  }

  public static SecondaryOkHttpClientFactory create(NetworkModule module,
      Provider<Interceptor> interceptor, Provider<OkHttpClient.Builder> builder) {
    return new SecondaryOkHttpClientFactory(module, interceptor, builder);
  }

  public static OkHttpClient provideSecondaryOkHttpClient(NetworkModule module,
      Interceptor interceptor, OkHttpClient.Builder builder) {
    // A null from the module raises NullPointerException here, at provision time.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // Both providers are resolved on each call, interceptor first, so each call can yield a new
    // client built on a new or shared Builder.
    return provideSecondaryOkHttpClient(module, interceptor.get(), builder.get());
  }
}
