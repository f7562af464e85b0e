/*
 * Creates a CustomerService by passing the provider's Retrofit to ServiceModule.provideBankService
 * on each get(). The Retrofit bound to that provider decides what the module builds the service
 * from.
 */
package app.di8;

import api2.CustomerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomerServiceFactory implements Factory<CustomerService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomerServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CustomerServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CustomerServiceFactory(module, retrofitProvider);
  }

  public static CustomerService provideCustomerService(ServiceModule instance, Retrofit retrofit) {
    // NullPointerException is thrown if provideBankService returns null, so a CustomerService from
    // this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideBankService(retrofit));
  }

  @Override
  public CustomerService get() {
    return provideCustomerService(module, retrofitProvider.get());
  }
}
