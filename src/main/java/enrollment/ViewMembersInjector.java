/*
 * Sets BucketGoalsViewModel fields directly: injectNavigator stores the AnalyticsTracker in
 * siteCatalyst, and injectAnalytics stores the SavingsNavigator in stkNavigator.
 */
package enrollment;

import app.navigation.SavingsNavigator;
import app.tracking2.AnalyticsTracker;

public final class ViewMembersInjector {
  public static void injectNavigator(BucketGoalsViewModel instance,
      AnalyticsTracker analyticsTracker) {
    instance.siteCatalyst = analyticsTracker;
  }

  public static void injectAnalytics(BucketGoalsViewModel instance,
      SavingsNavigator analytics) {
    instance.stkNavigator = analytics;
  }
}
