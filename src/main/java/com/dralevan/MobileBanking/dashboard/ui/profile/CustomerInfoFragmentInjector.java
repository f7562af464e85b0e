/*
 * Static setters that store a ProfileLoader and Android Resources in a CustomerInfoFragment's
 * dataSource and resources fields, assigning whatever is passed.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.content.res.Resources;

import app.profile.data.ProfileLoader;

public final class CustomerInfoFragmentInjector {
  public static void injectDataSource(CustomerInfoFragment instance, ProfileLoader b) {
    instance.dataSource = b;
  }

  public static void injectResources(CustomerInfoFragment instance, Resources b) {
    instance.resources = b;
  }
}
