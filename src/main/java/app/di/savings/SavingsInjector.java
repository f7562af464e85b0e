/*
 * Sets a ZalveNixAddCheckingFragment's navigator, analytics tracker and view-model factory, one
 * field per method. The methods are independent of each other and can run in any order.
 */
package app.di.savings;

import androidx.lifecycle.ViewModelProvider;
import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

/**
 * Static field setters for ZalveNixAddCheckingFragment; the fields must be non-private for this
 * direct assignment.
 */
public final class SavingsInjector {
  /**
   * Each setter overwrites any earlier value and does not check for null.
   */
  public static void injectNavigator(ZalveNixAddCheckingFragment instance, SavingsNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSiteCatalyst(ZalveNixAddCheckingFragment instance, AnalyticsTracker siteCatalyst) {
    instance.siteCatalyst = siteCatalyst;
  }

  public static void injectViewModelFactory(ZalveNixAddCheckingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
