package app.common

import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.tracking2.trackPage

/**
 * Records a click under the "Savings Toolkit" section and "Round Ups" feature, passing optional
 * extra data through.
 */
fun AnalyticsTracker.trackZalveNixClick(
    pageName: String,
    clickName: String,
    data: HashMap<String, Any>? = null
) {
    trackClick("Savings Toolkit", pageName, "Round Ups", clickName, data)
}

/**
 * Records a page view under the same section and feature names as trackZalveNixClick.
 */
fun AnalyticsTracker.trackZalveNixPage(
    pageName: String,
    data: HashMap<String, Any>? = null
) {
    trackPage("Savings Toolkit", pageName, "Round Ups", data)
}
