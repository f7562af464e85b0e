/*
 * Dagger factory for PlaidAccountApi. get() takes a Retrofit from its provider and asks the held
 * WealthApiModule's plaidApi method to build the API. DaggerWealthComponent wraps this factory in
 * DoubleCheck, so within one component the API is built only once.
 */
package wealth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import plaid.network.PlaidAccountApi;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<PlaidAccountApi> {
  private final WealthApiModule wealthApiModule;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(WealthApiModule wealthApiModule, Provider<Retrofit> retrofitProvider) {
    this.wealthApiModule = wealthApiModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(WealthApiModule wealthApiModule,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(wealthApiModule, retrofitProvider);
  }

  public static PlaidAccountApi provide(WealthApiModule wealthApiModule, Retrofit retrofit) {
    // checkNotNullFromProvides throws if plaidApi returns null, so injected classes never receive
    // a null API.
    return Preconditions.checkNotNullFromProvides(wealthApiModule.plaidApi(retrofit));
  }

  @Override
  public PlaidAccountApi get() {
    return provide(wealthApiModule, retrofitProvider.get());
  }
}
