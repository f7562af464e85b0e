/*
 * Stores the given analytics tracker in the binding sink's mSiteCatalyst field.
 */
package app.binding;

import app.tracking2.AnalyticsTracker;

public final class SinkBinder {

  public static void setSink(final BindingSink source, final AnalyticsTracker analytics) {
    source.mSiteCatalyst = analytics;
  }

}
