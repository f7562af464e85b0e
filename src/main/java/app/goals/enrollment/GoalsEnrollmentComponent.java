/*
 * Declares member-injection entry points for bucket goals enrollment. One activity, two fragments
 * and a view model each get a method that fills their injected members from this component.
 */
package app.goals.enrollment;

import app.velrerio.goals.BucketSelectionFragment;
import app.velrerio.goals.SetBucketGoalFragment;

import com.dralevan.velrerio.ui.goals.BucketGoalsEnrollmentActivity;

import enrollment.BucketGoalsViewModel;

public interface GoalsEnrollmentComponent {

  void injectEnrollmentActivity(BucketGoalsEnrollmentActivity enrollmentActivity);

  void injectSetBucketGoalFragment(SetBucketGoalFragment setBucketGoalFragment);

  void injectBucketGoalsViewModel(BucketGoalsViewModel viewModel);

  void injectBucketSelectionFragment(BucketSelectionFragment fragment);
}
