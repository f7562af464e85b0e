/*
 * Sets a SnapshotFragment's analytics tracker and view model factory fields directly; each helper
 * assigns only its own field.
 */
package snapshot2;

import androidx.lifecycle.ViewModelProvider;
import app.tracking2.AnalyticsTracker;

public final class FieldInjector  {
  public static void injectHelper(SnapshotFragment instance, AnalyticsTracker helper) {
    instance.siteCatalyst = helper;
  }

  public static void injectViewModelFactory(SnapshotFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
