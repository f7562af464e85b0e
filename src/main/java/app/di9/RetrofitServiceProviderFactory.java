package app.di9;

import aj0.d_2;
import aj0.h_2;
import api.AtmApiService;
import retrofit2.Retrofit;

public final class RetrofitServiceProviderFactory implements d_2<AtmApiService> {
  public static AtmApiService provideAtmApiService(Retrofit retrofit) {
    return h_2.f(RepositoryModule.INSTANCE.provideApiService(retrofit));
  }
}
