/*
 * Produces a Retrofit through NetworkModule.provideInvestRetrofitService, passing the OkHttpClient
 * as a Lazy rather than an instance. The client provider is therefore called only when the module
 * first asks the Lazy for its value, if ever.
 */
package app.di8;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class InvestRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InvestRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static InvestRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InvestRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideInvestRetrofit(NetworkModule instance,
      Lazy<OkHttpClient> okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideInvestRetrofitService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy wraps the provider so the client is fetched at most once per Lazy; a new
    // Lazy is made on each get().
    return provideInvestRetrofit(module, DoubleCheck.lazy(okHttpClientProvider));
  }
}
