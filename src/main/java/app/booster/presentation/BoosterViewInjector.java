/*
 * Writes a SavingsNavigator and a BoosterView straight into LanmeRiaFragment fields, so those
 * fields need at least package access.
 */
package app.booster.presentation;

import app.navigation.SavingsNavigator;

public final class BoosterViewInjector {
  public static void injectDataSource(LanmeRiaFragment instance, SavingsNavigator dataSource) {
      instance.navigator = dataSource;
  }

  public static void injectView(LanmeRiaFragment instance, BoosterView view) {
    instance.presenter = view;
  }
}
