/*
 * Builds a Retrofit via NetworkModule.provideInvestRetrofitManagedService, handing over the
 * OkHttpClient as a Lazy so the client provider is invoked only when the module reads it. The
 * resulting Retrofit is the type ServiceFactoryFromRetrofit takes to create a ManagedApi.
 */
package app.di8;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitClientFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitClientFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static RetrofitClientFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitClientFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitClient(
      NetworkModule instance, Lazy<OkHttpClient> okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideInvestRetrofitManagedService(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // A new DoubleCheck Lazy per get() means each Retrofit built here asks the provider for its
    // own client at most once.
    return provideRetrofitClient(module, DoubleCheck.lazy(okHttpClientProvider));
  }
}
