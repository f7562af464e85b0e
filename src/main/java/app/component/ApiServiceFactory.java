/*
 * Supplies the PlaidAccountApi binding to Dagger. The static provideApiService asks the
 * PlaidApiProvider module to build the API from a Retrofit instance and rejects a null result.
 * get() fetches Retrofit from its provider on every call and passes it to that same static method.
 */
package app.component;

import dagger.internal.Preconditions;

import plaid.network.PlaidAccountApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements dagger.internal.Factory<PlaidAccountApi> {
  private final PlaidApiProvider factory;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(PlaidApiProvider factory, Provider<Retrofit> retrofitProvider) {
    this.factory = factory;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(PlaidApiProvider factory,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(factory, retrofitProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before being returned, so its check applies to every
   * path, static or via get.
   */
  public static PlaidAccountApi provideApiService(PlaidApiProvider instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaidApi(retrofit));
  }

  @Override
  public PlaidAccountApi get() {
    // Nothing is cached here: each call asks the module again. In DaggerAppComponent, DoubleCheck
    // wraps this factory and keeps one result.
    return provideApiService(factory, retrofitProvider.get());
  }
}
