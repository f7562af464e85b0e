package app.di8;

import api2.CustomerService;

import app.customerinfo.CustomerInfoProvider;
import app.rx.SchedulerTransformers;

/**
 * Has no fields and overrides no get, so only the static method below does any work.
 */
public final class CustomerInfoProviderFactory implements aj0.d_2<CustomerInfoProvider> {
  public CustomerInfoProviderFactory() {
  }

  /**
   * The caller supplies the module and both dependencies directly.
   */
  public static CustomerInfoProvider provideCustomerInfoProvider(AppModule proxyInstance,
      CustomerService customerService, SchedulerTransformers schedulerTransformers) {
    return aj0.h_2.f(proxyInstance.provideRepository(customerService, schedulerTransformers));
  }

}
