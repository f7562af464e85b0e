package app.velrerio.goals;

import androidx.lifecycle.v0_2;

import com.dralevan.velrerio.ui.goals.BucketGoalsEnrollmentActivity;

/**
 * Sets the view model factory on the enrollment activity before it builds its view models.
 */
public final class GoalsActivityInjector {
  public static void injectViewModelFactory(BucketGoalsEnrollmentActivity instance,
      v0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
