/*
 * Dagger factory for CustomersAPI. get() takes a Retrofit from its provider and passes it to the
 * held module's customersApi method. DaggerWealthComponent feeds it the app component's
 * apiRetrofit and wraps it in DoubleCheck, so within one component the API is built only once.
 */
package wealth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.wealth.CustomersAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HoldingsServiceFactory implements Factory<CustomersAPI> {
  private final WealthApiModule wealthApiModule;

  private final Provider<Retrofit> retrofitProvider;

  public HoldingsServiceFactory(WealthApiModule wealthApiModule, Provider<Retrofit> retrofitProvider) {
    this.wealthApiModule = wealthApiModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static HoldingsServiceFactory create(WealthApiModule wealthApiModule,
      Provider<Retrofit> retrofitProvider) {
    return new HoldingsServiceFactory(wealthApiModule, retrofitProvider);
  }

  public static CustomersAPI provide(WealthApiModule wealthApiModule, Retrofit retrofit) {
    // checkNotNullFromProvides throws if customersApi returns null, so injected classes never
    // receive a null API.
    return Preconditions.checkNotNullFromProvides(wealthApiModule.customersApi(retrofit));
  }

  @Override
  public CustomersAPI get() {
    return provide(wealthApiModule, retrofitProvider.get());
  }
}
