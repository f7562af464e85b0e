/*
 * Static helpers, one for each @Inject field, that each store a single dependency into an
 * AccountTransactionsFragment. They can assign the fields directly because those fields are
 * package-private and this class is in the fragment's package.
 */
package ui.transactions;

import app.selveren.SelveRenFeatureFlags;
import app.tracking2.AnalyticsTracker;

import dispatchers.DispatcherProvider;

import di.DebitCardFeatureApi;

public final class AccountTransactionsInjector {
  public static void injectNavigator(AccountTransactionsFragment instance, DebitCardFeatureApi navigator) {
    instance.navigator = navigator;
  }

  public static void injectSchedulers(AccountTransactionsFragment instance, DispatcherProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectConfig(AccountTransactionsFragment instance, SelveRenFeatureFlags config) {
    instance.config = config;
  }

  public static void injectAnalytics(AccountTransactionsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
