package utils

import app.tracking2.AnalyticsTracker

/**
 * Click analytics of the debit-card notification settings screen, over AnalyticsTracker's actions:
 * the link is the click name, data goes with it as extras.
 */
fun AnalyticsTracker.trackClick(link: String, data: Map<String, String>) =
    trackActionWithExtras("", "", "", link, HashMap<String, Any>(data))

/** A click on a link of the given page; prop1 goes with it as the analytics.prop1 extra. */
fun AnalyticsTracker.trackClick(linkName: String, pageName: String, prop1: String) =
    trackActionWithExtras(pageName, "", "", linkName, hashMapOf<String, Any>("analytics.prop1" to prop1))
