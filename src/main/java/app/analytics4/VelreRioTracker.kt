/*
 * Extension functions that send click and page-view events to AnalyticsTracker, always under the
 * Savings Toolkit channel. trackPageClick fills in the Bucket Goals sub-channel, and trackPageView
 * sends nothing when shouldTrack is false.
 */
package app.analytics4

import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.tracking2.trackPage
import java.util.HashMap

private const val SAVINGS_TOOLKIT = "Savings Toolkit"
private const val BUCKET_GOALS = "Bucket Goals"

fun AnalyticsTracker.trackPageClick(
    pageName: String,
    clickName: String,
    dataMap: HashMap<String, Any>? = null
) = trackPageClickWithSubChannel(pageName, clickName, BUCKET_GOALS, dataMap)

/**
 * If subChannelName is omitted, trackClick receives an empty string.
 */
fun AnalyticsTracker.trackPageClickWithSubChannel(
    pageName: String,
    clickName: String,
    subChannelName: String = "",
    dataMap: HashMap<String, Any>? = null
) = trackClick(SAVINGS_TOOLKIT, pageName, subChannelName, clickName, dataMap)

fun AnalyticsTracker.trackPageView(
    pageName: String,
    dataMap: HashMap<String, Any>? = null,
    shouldTrack: Boolean = true
) {
    if (shouldTrack) {
        trackPage(SAVINGS_TOOLKIT, pageName, BUCKET_GOALS, dataMap)
    }
}
