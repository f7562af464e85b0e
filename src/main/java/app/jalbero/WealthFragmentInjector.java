package app.jalbero;

import app.navigation.SavingsNavigator;

import app.tracking2.AnalyticsTracker;

/**
 * Sets JalbeRoFragment's injected fields by direct assignment from this package.
 */
public final class WealthFragmentInjector {

  /**
   * Injects the specified target's {@code navigator} field.
   */
  public static void injectNavigator(JalbeRoFragment target, SavingsNavigator value) {
    target.navigator = value;
  }

  /**
   * Injects the specified target's {@code presenter} field.
   */
  public static void injectView(JalbeRoFragment target, JalbeRoPresenter value) {
    target.presenter = value;
  }

  /**
   * Injects the specified target's {@code siteCatalyst} field.
   */
  public static void injectAnalytics(JalbeRoFragment target, AnalyticsTracker value) {
    target.siteCatalyst = value;
  }
}
