/*
 * Static setters that store a CustomerInfoManager, a CustomerService and a SchedulerTransformers
 * in the navigator, profileDataSource and analyticsTracker fields of a CustomerEmploymentFragment,
 * assigning each argument unchanged.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.rx.SchedulerTransformers;

import api2.CustomerService;

public final class CustomerEmploymentFragmentInjector {
  public static void injectNavigator(CustomerEmploymentFragment instance, CustomerInfoManager b) {
    instance.navigator = b;
  }

  public static void injectProfileDataSource(CustomerEmploymentFragment instance, CustomerService b) {
    instance.profileDataSource = b;
  }

  public static void injectAnalyticsTracker(CustomerEmploymentFragment instance, SchedulerTransformers b) {
    instance.analyticsTracker = b;
  }
}
