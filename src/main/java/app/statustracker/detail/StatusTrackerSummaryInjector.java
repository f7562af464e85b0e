package app.statustracker.detail;

import androidx.lifecycle.ViewModelProvider;

/**
 * Static setters for StatusTrackerSummaryFragment's injected fields (called by savings.injection.DaggerSavingsComponent).
 */
public final class StatusTrackerSummaryInjector {
  public static void setViewModelFactory(StatusTrackerSummaryFragment instance, ViewModelProvider.Factory value) {
    instance.viewModelFactory = value;
  }
}
