/*
 * Supplies CustomerApi by passing the Retrofit instance from its provider to
 * NetworkServiceModule.INSTANCE.provideCustomerApi. Each get() reads the provider again. A null
 * result from the module raises an exception instead of being injected into callers.
 */
package app.network.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import customer.api.CustomerApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideCustomerApiFactory implements Factory<CustomerApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProvideCustomerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideCustomerApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProvideCustomerApiFactory(retrofitProvider);
  }

  public static CustomerApi provideCustomerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideCustomerApi(retrofit));
  }

  @Override
  public CustomerApi get() {
    return provideCustomerApi(retrofitProvider.get());
  }
}
