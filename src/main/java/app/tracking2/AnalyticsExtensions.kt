/*
 * Adds shortcuts on AnalyticsTracker that take siteSection first but pass pageName first.
 * subChannel defaults to an empty string and the extras map defaults to null.
 */
package app.tracking2

fun AnalyticsTracker.trackClick(
    siteSection: String,
    pageName: String,
    subChannel: String = "",
    clickName: String,
    map: HashMap<String, Any>? = null
) {
    trackActionWithExtras(pageName, siteSection, subChannel, clickName, map)
}

fun AnalyticsTracker.trackPage(
    siteSection: String,
    pageName: String,
    subChannel: String = "",
    map: HashMap<String, Any>? = null
) {
    trackPageState(pageName, siteSection, subChannel, map)
}
