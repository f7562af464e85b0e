/*
 * Creates another Retrofit binding from NetworkModule, with the same shape as the other
 * Lazy-client Retrofit factories here but calling its own module method. The OkHttpClient is
 * passed as a Lazy, so it is resolved on first use inside the module rather than up front.
 */
package app.di8;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class InvestZeccoRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InvestZeccoRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static InvestZeccoRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InvestZeccoRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideInvestZeccoRetrofit(NetworkModule instance,
      Lazy<OkHttpClient> okHttpClient) {
    // A null Retrofit from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInvestRetrofitZeccoService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    return provideInvestZeccoRetrofit(module, DoubleCheck.lazy(okHttpClientProvider));
  }
}
