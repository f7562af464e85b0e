/*
 * Static helpers that store a navigator and a presenter into the given fragment's navigator and
 * presenter fields, overwriting earlier values.
 */
package app.lanmeria;

import app.navigation.SavingsNavigator;

public final class InjectorFields {

  public static void setDataSource(SetUpLanmeRiaFragment setUpLanmeRiaFragment,
      SavingsNavigator savingsNavigator) {
    setUpLanmeRiaFragment.navigator = savingsNavigator;
  }

  public static void setView(SetUpLanmeRiaFragment setUpLanmeRiaFragment,
      BoosterPresenter savingsView) {
    setUpLanmeRiaFragment.presenter = savingsView;
  }
}
