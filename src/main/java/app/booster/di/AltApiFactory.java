package app.booster.di;

import aj0.d_2;
import aj0.h_2;

import welteria.BoosterService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for the alternate BoosterService, built from its own Retrofit provider.
 */
public final class AltApiFactory implements d_2<BoosterService> {
  private final Provider<Retrofit> retrofitProvider;

  public AltApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AltApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AltApiFactory(retrofitProvider);
  }

  /**
   * Same as the main API factory but calls the module's provideAltApi instead of provideApi.
   */
  public static BoosterService provideAltApi(Retrofit retrofit) {
    return h_2.f(WelteRiaModule.Companion.provideAltApi(retrofit));
  }

  @Override
  public BoosterService get() {
    return provideAltApi(retrofitProvider.get());
  }
}
