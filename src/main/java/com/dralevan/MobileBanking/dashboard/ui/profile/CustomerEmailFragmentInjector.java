/*
 * Static setters that store a CustomerInfoManager, a CustomerService and a SchedulerTransformers
 * in the navigator, profileDataSource and analyticsTracker fields of a CustomerEmailFragment, with
 * no checks on the values.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.rx.SchedulerTransformers;

import api2.CustomerService;

public final class CustomerEmailFragmentInjector {
  public static void injectNavigator(CustomerEmailFragment instance, CustomerInfoManager b) {
    instance.navigator = b;
  }

  public static void injectProfileDataSource(CustomerEmailFragment instance, CustomerService b) {
    instance.profileDataSource = b;
  }

  public static void injectAnalyticsTracker(CustomerEmailFragment instance, SchedulerTransformers b) {
    instance.analyticsTracker = b;
  }
}
