/*
 * Builds another Retrofit variant through its own NetworkModule method, handing it the
 * OkHttpClient wrapped in a Lazy. Deferring the client means the module can create the Retrofit
 * without the client provider being called until the Lazy is first read.
 */
package app.di8;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class InvestWsodRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InvestWsodRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static InvestWsodRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InvestWsodRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideInvestWsodRetrofit(NetworkModule instance,
      Lazy<OkHttpClient> okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideInvestRetrofitWsodService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // Each get() builds a fresh DoubleCheck Lazy, so the cached client lasts only for the Retrofit
    // built in that call.
    return provideInvestWsodRetrofit(module, DoubleCheck.lazy(okHttpClientProvider));
  }
}
