/*
 * Builds the Cms OkHttpClient from an Interceptor and a base OkHttpClient.Builder. get() pulls
 * both from plain Provider instances and passes them through the static provideOkHttpClient to
 * NetworkModule.provideCmsOkHttpClient. Which interceptor and builder arrive is decided by how the
 * component wires these two providers.
 */
package app.di8;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class CmsOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Several Interceptor factories exist in this package, so the component's wiring picks which one
   * fills this provider.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Supplies the builder the module turns into this client.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public CmsOkHttpClientFactory(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.builderProvider = builderProvider;
  }

  public static CmsOkHttpClientFactory create(NetworkModule module,
      Provider<Interceptor> interceptorProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new CmsOkHttpClientFactory(module, interceptorProvider, builderProvider);
  }

  /**
   * Static entry point; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      Interceptor interceptor, OkHttpClient.Builder builder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCmsOkHttpClient(interceptor, builder));
  }

  @Override
  public OkHttpClient get() {
    // Both dependencies are fetched on every call; the factory itself stores no client.
    return provideOkHttpClient(module, interceptorProvider.get(), builderProvider.get());
  }
}
