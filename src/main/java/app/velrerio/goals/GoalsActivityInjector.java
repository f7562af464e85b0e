/*
 * Assigns the injected ViewModelProvider.Factory directly to a BucketGoalsEnrollmentActivity
 * field, so that field must not be private.
 */
package app.velrerio.goals;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.velrerio.ui.goals.BucketGoalsEnrollmentActivity;

public final class GoalsActivityInjector {
  public static void injectViewModelFactory(BucketGoalsEnrollmentActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
