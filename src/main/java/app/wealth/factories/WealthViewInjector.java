/*
 * Sets three ElmeVioFragment fields directly: navigator, providerFactory and siteCatalyst. The
 * method names differ from the fields they set, so go by parameter types: injectRouter stores the
 * AnalyticsTracker.
 */
package app.wealth.factories;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class WealthViewInjector {
  public static void injectDataSource(ElmeVioFragment instance, SavingsNavigator dataSource) {
      instance.navigator = dataSource;
  }

  public static void injectViewModelFactory(ElmeVioFragment instance,
      ViewModelProvider.Factory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectRouter(ElmeVioFragment instance, AnalyticsTracker siteCatalyst) {
    instance.siteCatalyst = siteCatalyst;
  }
}
