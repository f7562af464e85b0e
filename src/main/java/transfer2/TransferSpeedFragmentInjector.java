/*
 * Assigns the fragment's injected fields directly, one static method per field; both fields are
 * package-visible, which lets this class in the same package set them.
 */
package transfer2;

import app.tracking2.AnalyticsTracker;

import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

public final class TransferSpeedFragmentInjector {
  public static void injectWealthManagementEnabled(
      TransferSpeedFragment instance, IsWealthManagementEnabled wealthManagementEnabled) {
    instance.wealthEnabledUseCase = wealthManagementEnabled;
  }

  public static void injectBankingService(
      TransferSpeedFragment instance, AnalyticsTracker bankingService) {
    instance.transferService = bankingService;
  }
}
