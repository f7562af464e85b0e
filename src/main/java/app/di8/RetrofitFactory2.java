package app.di8;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for the dalmedex Retrofit; the OkHttpClient provider is held unresolved so the
 * client is built only when the module first asks for it.
 */
public final class RetrofitFactory2 implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<Gson> gson;

  public RetrofitFactory2(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<Gson> gson) {
    this.module = module;
    this.okHttpClient = okHttpClient;
    this.gson = gson;
  }

  public static RetrofitFactory2 create(NetworkModule module, Provider<OkHttpClient> okHttpClient,
      Provider<Gson> gson) {
    return new RetrofitFactory2(module, okHttpClient, gson);
  }

  /**
   * Lazy lets the module defer building the client; Gson is resolved eagerly before the call.
   */
  public static Retrofit provideRetrofit(NetworkModule module, Lazy<OkHttpClient> okHttpClient,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideDalmedexRetrofitService(okHttpClient, gson));
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy wraps the provider as a Lazy, so each get() call still hands the module a fresh
    // wrapper.
    return provideRetrofit(module, DoubleCheck.lazy(okHttpClient), gson.get());
  }
}
