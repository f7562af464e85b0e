/*
 * Builds a BoosterService from a Retrofit for dependency injection. get reads the Retrofit from
 * the held provider and hands it to the static provideApi, which calls
 * WelteRiaModule.Companion.provideOriginalWelteRia and rejects a null result.
 */
package app.booster.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import welteria.BoosterService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiFactory implements Factory<BoosterService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiFactory(retrofitProvider);
  }

  /**
   * Builds the service through the module's provideApi and passes the result through Preconditions.checkNotNullFromProvides.
   */
  public static BoosterService provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(WelteRiaModule.Companion.provideOriginalWelteRia(retrofit));
  }

  @Override
  public BoosterService get() {
    // The provider is queried on every call, and the factory keeps no instance between calls.
    return provideApi(retrofitProvider.get());
  }
}
