package app.di8;

import aj0.c_2;
import aj0.h_2;

import dagger.Lazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Factory for the download Retrofit; the client is wrapped as Lazy so it is built only when the
 * module first needs it.
 */
public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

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
    return h_2.f(module.provideDownloadRetrofitService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // c_2.a defers provider resolution; the module decides whether the client is ever created.
    return provideApiRetrofit(module, c_2.a(okHttpClient));
  }
}
