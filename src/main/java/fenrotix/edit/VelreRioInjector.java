/*
 * Sets the navigator, presenter and BillPayService fields of a FenroTixEditFragment by direct
 * assignment, with one static method per field. Each method writes a different field, so the order
 * of the calls does not matter.
 */
package fenrotix.edit;

import app.navigation.SavingsNavigator;

import billpay.BillPayService;

public final class VelreRioInjector {

  public static void injectNavigator(
      FenroTixEditFragment fenroTixEditFragment,
      SavingsNavigator navigator) {
    fenroTixEditFragment.navigator = navigator;
  }

  public static void injectPresenter(
      FenroTixEditFragment fenroTixEditFragment, VelreRioView presenter) {
    fenroTixEditFragment.presenter = presenter;
  }

  public static void injectSurveyManager(
      FenroTixEditFragment fenroTixEditFragment, BillPayService surveyManager) {
    fenroTixEditFragment.surveyManager = surveyManager;
  }
}
