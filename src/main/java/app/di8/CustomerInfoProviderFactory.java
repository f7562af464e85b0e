/*
 * Wires a CustomerInfoProvider into the graph: get() resolves a CustomerService and
 * SchedulerTransformers, then the static method passes both to
 * AppModule.provideCustomerInfoProvider and null-checks the result. There is no static create
 * method, so instances come from the constructor.
 */
package app.di8;

import api2.CustomerService;

import app.customerinfo.CustomerInfoProvider;
import app.rx.SchedulerTransformers;

import javax.inject.Provider;

/**
 * Supplies CustomerInfoProvider from AppModule, built from the customer service and scheduler transformers.
 */
public final class CustomerInfoProviderFactory implements dagger.internal.Factory<CustomerInfoProvider> {
  private final AppModule module;

  /**
   * Supplies the service the module builds the provider from.
   */
  private final Provider<CustomerService> customerServiceProvider;

  /**
   * Supplies the scheduler transformers handed to the module with the service.
   */
  private final Provider<SchedulerTransformers> schedulerTransformersProvider;

  public CustomerInfoProviderFactory(AppModule module, Provider<CustomerService> customerServiceProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider) {
    this.module = module;
    this.customerServiceProvider = customerServiceProvider;
    this.schedulerTransformersProvider = schedulerTransformersProvider;
  }

  /**
   * proxyInstance is simply the module whose method is invoked.
   */
  public static CustomerInfoProvider provideCustomerInfoProvider(AppModule proxyInstance,
      CustomerService customerService, SchedulerTransformers schedulerTransformers) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideCustomerInfoProvider(customerService, schedulerTransformers));
  }

  @Override
  public CustomerInfoProvider get() {
    // Providers are read in the module method's parameter order: service first, then transformers.
    return provideCustomerInfoProvider(module, customerServiceProvider.get(), schedulerTransformersProvider.get());
  }

}
