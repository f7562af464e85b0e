/*
 * Produces a Retrofit in the same way as the other Retrofit factories here, but routes to
 * NetworkModule.provideCustomersRetrofitService. The OkHttpClient is passed as a Lazy, so the
 * module controls when it is resolved.
 */
package app.di8;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.Lazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CdnRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  public CdnRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.okHttpClient = okHttpClient;
  }

  public static CdnRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient) {
    return new CdnRetrofitFactory(module, okHttpClient);
  }

  public static Retrofit provideCdnRetrofit(NetworkModule module,
      Lazy<OkHttpClient> okHttpClient) {
    return Preconditions.checkNotNullFromProvides(module.provideCustomersRetrofitService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // A new DoubleCheck Lazy is made on each call, so the client is memoized for each Retrofit
    // built, not across calls.
    return provideCdnRetrofit(module, DoubleCheck.lazy(okHttpClient));
  }
}
