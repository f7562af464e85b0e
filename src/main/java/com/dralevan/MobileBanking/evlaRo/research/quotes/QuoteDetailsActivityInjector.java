package com.dralevan.MobileBanking.evlaRo.research.quotes;

import tracker.ScreenTracker;

public final class QuoteDetailsActivityInjector {

    /**
     * Sets the screen tracker field directly on the activity.
     */
    public static void injectStatus(QuoteDetailsActivity quoteDetailsActivity, ScreenTracker screenTracker) {
        quoteDetailsActivity.screenTracker = screenTracker;
    }
}
