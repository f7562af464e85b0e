/*
 * Writes the view model factory and analytics tracker straight into the fragment's fields, which
 * therefore can't be private; each call replaces the earlier value.
 */
package app.transfers.confirm;

import androidx.lifecycle.ViewModelProvider;

import app.tracking2.AnalyticsTracker;

/**
 * Static setters for BucketConfirmationFragment's injected fields (called by app.di3.AppComponentImpl).
 */
public final class BucketConfirmationFragmentInjector {
  public static void setViewModelFactory(BucketConfirmationFragment instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }

  /**
   * The tracker lands in mSiteCatalyst.
   */
  public static void setSiteCatalyst(BucketConfirmationFragment instance, AnalyticsTracker value) {
    instance.mSiteCatalyst = value;
  }
}
