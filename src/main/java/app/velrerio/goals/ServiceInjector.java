/*
 * Writes an AnalyticsTracker into siteCatalyst and a ViewModelProvider.Factory into
 * viewModelFactory of a BucketSelectionFragment, each with a single direct field assignment.
 */
package app.velrerio.goals;

import androidx.lifecycle.ViewModelProvider;
import app.tracking2.AnalyticsTracker;

public final class ServiceInjector {
  public static void injectNavigator(BucketSelectionFragment instance,
      AnalyticsTracker navigator) {
    instance.siteCatalyst = navigator;
  }

  public static void injectFactory(BucketSelectionFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
