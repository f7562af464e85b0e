package app.di8;

import api2.CustomerService;

import app.customerinfo.CustomerInfoProvider;
import app.rx.SchedulerTransformers;

/**
 * Has no fields and overrides no get, so only the static method below does any work.
 */
public final class CustomerInfoProviderFactory implements dagger.internal.Factory<CustomerInfoProvider> {
  public CustomerInfoProviderFactory() {
  }

  /**
   * The caller supplies the module and both dependencies directly.
   */
  public static CustomerInfoProvider provideCustomerInfoProvider(AppModule proxyInstance,
      CustomerService customerService, SchedulerTransformers schedulerTransformers) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideRepository(customerService, schedulerTransformers));
  }

}
