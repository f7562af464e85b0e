/*
 * Assigns dependencies into a ManualEntryFragment: a SummaryView into presenter and a
 * SavingsNavigator into navigator.
 */
package app.accounts.verify;

import app.navigation.SavingsNavigator;

public final class SummaryInjector {
  public static void injectView(ManualEntryFragment instance, SummaryView summaryView) {
    instance.presenter = summaryView;
  }

  public static void injectPresenter(ManualEntryFragment instance,
      SavingsNavigator savingsNavigator) {
    instance.navigator = savingsNavigator;
  }
}
