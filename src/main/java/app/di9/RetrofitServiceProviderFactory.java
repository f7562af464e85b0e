/*
 * Supplies AtmApiService by passing a Retrofit instance to RepositoryModule, either from the held
 * Provider in get or directly through the static method.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.AtmApiService;
import retrofit2.Retrofit;

public final class RetrofitServiceProviderFactory implements Factory<AtmApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceProviderFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AtmApiService get() {
    return provideAtmApiService(retrofitProvider.get());
  }

  public static AtmApiService provideAtmApiService(Retrofit retrofit) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiService(retrofit));
  }
}
