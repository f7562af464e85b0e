/*
 * Dagger Factory that supplies the MarketApi: each get() pulls a Retrofit from its provider and
 * hands it to the ServiceModule's invest-service method.
 */
package app.di8;

import javax.inject.Provider;

import api.MarketApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiFactory implements Factory<MarketApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofit;

  public ApiFactory(ServiceModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ApiFactory create(ServiceModule module, Provider<Retrofit> retrofit) {
    return new ApiFactory(module, retrofit);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a missing API fails here
   * rather than at first use.
   */
  public static MarketApi provideInstance(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideInvestService(retrofit));
  }

  @Override
  public MarketApi get() {
    return provideInstance(module, retrofit.get());
  }
}
