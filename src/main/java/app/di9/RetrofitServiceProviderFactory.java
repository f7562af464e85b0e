package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.AtmApiService;
import retrofit2.Retrofit;

public final class RetrofitServiceProviderFactory implements Factory<AtmApiService> {
  public static AtmApiService provideAtmApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiService(retrofit));
  }
}
