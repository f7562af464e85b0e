/*
 * Builds a Retrofit through NetworkModule.provideDownloadRetrofitService. The module gets the
 * OkHttpClient provider wrapped as a Lazy rather than a resolved client, so the module decides
 * when, or whether, the client is requested.
 */
package app.di8;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.Lazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Kept as a Provider, not a client, so building this factory resolves nothing.
   */
  private final Provider<OkHttpClient> okHttpClient;

  public ApiRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.okHttpClient = okHttpClient;
  }

  public static ApiRetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    return new ApiRetrofitFactory(module, okHttpClient);
  }

  public static Retrofit provideApiRetrofit(NetworkModule module,
      Lazy<OkHttpClient> okHttpClient) {
    // The DoubleCheck Lazy caches the client after its first get, so repeated reads by the module
    // within one provision see one client. A null from the module fails with NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadRetrofitService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy defers provider resolution; the module decides whether the client is ever created.
    return provideApiRetrofit(module, DoubleCheck.lazy(okHttpClient));
  }
}
