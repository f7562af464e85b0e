/*
 * Assigns StatusTrackerDetailFragment's cache and view-model factory fields directly, one static
 * method each, so those fields must stay visible to this package.
 */
package app.statustracker.detail;

import androidx.lifecycle.ViewModelProvider;

import statustracker.StatusTrackerCache;

/**
 * Static setters for StatusTrackerDetailFragment's injected fields (called by savings.injection.DaggerSavingsComponent).
 */
public final class StatusTrackerDetailInjector {
  public static void setStatusTrackerCache(StatusTrackerDetailFragment instance, StatusTrackerCache value) {
    instance.statusTrackerCache = value;
  }

  public static void setViewModelFactory(StatusTrackerDetailFragment instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }
}
