/*
 * Builds a BoosterService from a Retrofit for dependency injection. get reads the Retrofit from
 * the held provider and passes it to the static provideAltApi, which delegates to
 * WelteRiaModule.Companion.provideWelteRiaV2.
 */
package app.booster.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import welteria.BoosterService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AltApiFactory implements Factory<BoosterService> {
  private final Provider<Retrofit> retrofitProvider;

  public AltApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AltApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AltApiFactory(retrofitProvider);
  }

  public static BoosterService provideAltApi(Retrofit retrofit) {
    // If the module returns null, a NullPointerException is thrown here, so the null never reaches
    // the code that asked for the service.
    return Preconditions.checkNotNullFromProvides(WelteRiaModule.Companion.provideWelteRiaV2(retrofit));
  }

  @Override
  public BoosterService get() {
    return provideAltApi(retrofitProvider.get());
  }
}
