package app.view;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

/**
 * Writes dependencies straight into FenroTixDisclaimerFragment fields; the method names do
 * not match the field each one sets.
 */
public final class ControllerInjector {
  public static void injectPresenter(FenroTixDisclaimerFragment instance,
      SavingsNavigator presenter) {
    instance.navigator = presenter;
  }

  public static void injectView(FenroTixDisclaimerFragment instance, ScreenView view) {
    // The ScreenView goes into the fragment's presenter field.
    instance.presenter = view;
  }

  public static void injectNavigator(FenroTixDisclaimerFragment instance,
      AnalyticsTracker navigator) {
    instance.siteCatalyst = navigator;
  }
}
