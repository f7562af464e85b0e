/*
 * Static helper that writes an AnalyticsTracker straight into a QuoteDetailsActivity's
 * screenTracker field.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import app.analytics3.AnalyticsTracker;

public final class QuoteDetailsActivityInjector {

    public static void injectStatus(QuoteDetailsActivity quoteDetailsActivity, AnalyticsTracker screenTracker) {
        quoteDetailsActivity.screenTracker = screenTracker;
    }
}
