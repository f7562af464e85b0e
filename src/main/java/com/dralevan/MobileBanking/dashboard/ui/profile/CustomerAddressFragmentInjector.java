/*
 * Static setters that each put one dependency into a field of a CustomerAddressFragment: a
 * ProfileLoader into addressRules, a CustomerInfoManager into stateProvider, a CustomerService
 * into customerRepository and a SchedulerTransformers into addressValidator. Each one only assigns
 * its argument, so a null is stored as it is.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.profile.data.ProfileLoader;

import app.rx.SchedulerTransformers;

import api2.CustomerService;

public final class CustomerAddressFragmentInjector {
  public static void injectAddressRules(CustomerAddressFragment instance, ProfileLoader b) {
    instance.addressRules = b;
  }

  public static void injectStateProvider(CustomerAddressFragment instance, CustomerInfoManager b) {
    instance.stateProvider = b;
  }

  public static void injectCustomerRepository(CustomerAddressFragment instance, CustomerService b) {
    instance.customerRepository = b;
  }

  public static void injectAddressValidator(CustomerAddressFragment instance, SchedulerTransformers b) {
    instance.addressValidator = b;
  }
}
