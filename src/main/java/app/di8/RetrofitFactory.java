/*
 * Dagger Factory for Retrofit: get() wraps the OkHttpClient provider in a Lazy and passes it to
 * NetworkModule.provideRetrofit, so the client is not fetched until the module reads it.
 */
package app.di8;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.okHttpClient = okHttpClient;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    return new RetrofitFactory(module, okHttpClient);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Lazy<OkHttpClient> okHttpClient) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient));
  }

  /**
   * Every call makes a new DoubleCheck Lazy, so its caching covers only reads within one
   * provideRetrofit call, not later get() calls.
   */
  @Override
  public Retrofit get() {
    // The client is created once, on first access.
    return provideInstance(module, DoubleCheck.lazy(okHttpClient));
  }
}
