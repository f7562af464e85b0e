package app.booster.di;

import aj0.d_2;
import aj0.h_2;

import welteria.BoosterService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds the BoosterService from a Retrofit instance resolved on each get().
 */
public final class RetrofitApiFactory implements d_2<BoosterService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiFactory(retrofitProvider);
  }

  /**
   * Builds the service through the module's provideApi and passes the result through h_2.f.
   */
  public static BoosterService provideApi(Retrofit retrofit) {
    return h_2.f(WelteRiaModule.Companion.provideApi(retrofit));
  }

  @Override
  public BoosterService get() {
    return provideApi(retrofitProvider.get());
  }
}
