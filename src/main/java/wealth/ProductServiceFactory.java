/*
 * Dagger factory for WealthApi. get() takes a Retrofit from its provider and passes it to the held
 * module's wealthApi method. DaggerWealthComponent feeds it the app component's wealthRetrofit and
 * caches the result with DoubleCheck.
 */
package wealth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.wealth.WealthApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductServiceFactory implements Factory<WealthApi> {
  private final WealthApiModule wealthApiModule;

  private final Provider<Retrofit> retrofitProvider;

  public ProductServiceFactory(WealthApiModule wealthApiModule, Provider<Retrofit> retrofitProvider) {
    this.wealthApiModule = wealthApiModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProductServiceFactory create(WealthApiModule wealthApiModule,
      Provider<Retrofit> retrofitProvider) {
    return new ProductServiceFactory(wealthApiModule, retrofitProvider);
  }

  public static WealthApi provide(WealthApiModule wealthApiModule, Retrofit retrofit) {
    // checkNotNullFromProvides throws if wealthApi returns null, so injected classes never receive
    // a null API.
    return Preconditions.checkNotNullFromProvides(wealthApiModule.wealthApi(retrofit));
  }

  @Override
  public WealthApi get() {
    return provide(wealthApiModule, retrofitProvider.get());
  }
}
