/*
 * Stores the given analytics tracker in the binding source's mSiteCatalyst field.
 */
package app.binding;

import app.tracking2.AnalyticsTracker;

public final class SourceBinder {

  public static void setSource(final BindingSource source, final AnalyticsTracker analytics) {
    source.mSiteCatalyst = analytics;
  }

}
