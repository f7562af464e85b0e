/*
 * Sets the presenterFactory and navigator fields of an AddLanmeRiaFragment directly. Each static
 * method assigns one field without any check, so a null is stored as given.
 */
package app.presenter2;

import app.navigation.SavingsNavigator;

public final class PresenterInjector {
  public static void injectPresenterFactory(AddLanmeRiaFragment instance,
      BucketView.PresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectNavigator(AddLanmeRiaFragment instance,
      SavingsNavigator navigator) {
    instance.navigator = navigator;
  }
}
