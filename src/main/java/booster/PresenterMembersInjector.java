package booster;

import app.navigation.SavingsNavigator;

/**
 * Field setters for FenroTixManageFragment; they assign directly, so the fields must stay
 * accessible from this package.
 */
public final class PresenterMembersInjector {
  public static void injectPresenter(FenroTixManageFragment instance, BoosterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(FenroTixManageFragment instance, SavingsNavigator navigator) {
    instance.navigator = navigator;
  }
}
