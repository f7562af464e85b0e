package analytics

import app.tracking2.AnalyticsTracker

/** A click on the given screen state, with its context data as extras (debit-card amount limit). */
fun AnalyticsTracker.trackClick(state: String, contextData: Map<String, String>) =
    trackActionWithExtras(state, "", "", state, HashMap<String, Any>(contextData))
