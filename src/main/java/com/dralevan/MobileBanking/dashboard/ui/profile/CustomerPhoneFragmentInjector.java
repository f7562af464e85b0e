package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.rx.SchedulerTransformers;

import api2.CustomerService;

public final class CustomerPhoneFragmentInjector {
  /**
   * Assigns the injected value directly into the phone fragment's field.
   */
  public static void injectPhoneFormatter(CustomerPhoneFragment instance, CustomerInfoManager b) {
    instance.phoneFormatter = b;
  }

  public static void injectCustomerInfoStore(CustomerPhoneFragment instance, CustomerService b) {
    instance.customerInfoStore = b;
  }

  public static void injectPhoneValidator(CustomerPhoneFragment instance, SchedulerTransformers b) {
    instance.phoneValidator = b;
  }
}
