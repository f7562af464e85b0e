/*
 * Sets four injected dependencies straight into SetBucketGoalFragment fields, one per method.
 * Method and parameter names differ from the fields they fill: injectRouter sets
 * showEditBucketNicknameUseCase, injectNavigator sets siteCatalyst and injectPresenter sets
 * stkNavigator, so go by the assignment when changing them.
 */
package app.velrerio.goals;

import androidx.lifecycle.ViewModelProvider;
import app.bucket.transfer.BucketNicknameLauncher;
import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class ViewModelInjector {
  public static void injectRouter(SetBucketGoalFragment instance, BucketNicknameLauncher router) {
    instance.showEditBucketNicknameUseCase = router;
  }

  public static void injectNavigator(SetBucketGoalFragment instance, AnalyticsTracker navigator) {
    instance.siteCatalyst = navigator;
  }

  public static void injectPresenter(SetBucketGoalFragment instance, SavingsNavigator presenter) {
    instance.stkNavigator = presenter;
  }

  public static void injectFactory(SetBucketGoalFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
