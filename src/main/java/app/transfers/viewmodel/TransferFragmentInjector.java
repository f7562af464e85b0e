/*
 * Writes the factory and tracker directly into the fragment's non-private fields, replacing any
 * earlier value.
 */
package app.transfers.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import app.tracking2.AnalyticsTracker;

/**
 * Static setters for TransferFragment's injected fields (called by app.di3.AppComponentImpl).
 */
public final class TransferFragmentInjector {
  public static void setViewModelFactory(TransferFragment instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }

  /**
   * The tracker goes into the field named analytics.
   */
  public static void setSiteCatalyst(TransferFragment instance, AnalyticsTracker value) {
    instance.analytics = value;
  }
}
