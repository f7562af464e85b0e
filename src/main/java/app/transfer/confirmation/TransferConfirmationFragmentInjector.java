/*
 * Writes each injected dependency straight into a field of the fragment, so those fields can't be
 * private; a setter replaces the field's earlier value and checks nothing.
 */
package app.transfer.confirmation;

import androidx.lifecycle.ViewModelProvider;

import app.tracking2.AnalyticsTracker;
import billpay.BillPayService;

/**
 * Static setters for TransferConfirmationFragment's injected fields (called by app.di3.AppComponentImpl).
 */
public final class TransferConfirmationFragmentInjector {
  /**
   * The bill pay service is stored in the fragment's surveyManager field.
   */
  public static void setBillPayService(TransferConfirmationFragment instance, BillPayService value) {
    instance.surveyManager = value;
  }

  public static void setSiteCatalyst(TransferConfirmationFragment instance, AnalyticsTracker value) {
    instance.mSiteCatalyst = value;
  }

  public static void setViewModelFactory(TransferConfirmationFragment instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }
}
