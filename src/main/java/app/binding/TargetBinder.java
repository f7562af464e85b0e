/*
 * Stores the given analytics tracker in the binding target's mSiteCatalyst field.
 */
package app.binding;

import app.tracking2.AnalyticsTracker;

public final class TargetBinder {

  public static void setTarget(final BindingTarget target, final AnalyticsTracker analytics) {
    target.mSiteCatalyst = analytics;
  }

}
