/*
 * Sends click and page-view events to the shared tracker singleton, always tagged with the
 * "Wealth" section and an empty third field.
 */
package app.analytics

import app.tracking2.AnalyticsTracker

fun trackClick(pageName: String, clickName: String) {
    AnalyticsTracker.getInstance().trackActionOnPage(pageName, "Wealth", "", clickName)
}

fun trackPageView(pageName: String) {
    AnalyticsTracker.getInstance().trackState(pageName, "Wealth", "")
}
