/*
 * Wraps the tracker's click and page calls so that every accounts event carries the Accounts site
 * section. The click helper always sends the Manage Linked Accounts sub-channel, while the page
 * helper lets callers override it.
 */
package app.ui.common

import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.tracking2.trackPage

internal fun AnalyticsTracker.trackAccountsClick(
    pageName: String = "Banking Institution",
    clickName: String,
    params: HashMap<String, Any>? = null,
) {
    trackClick(
        siteSection = "Accounts",
        pageName = pageName,
        subChannel = "Manage Linked Accounts",
        clickName = clickName,
        map = params
    )
}

internal fun AnalyticsTracker.trackAccountsSubChannel(
    pageName: String,
    subChannel: String = "Manage Linked Accounts",
    params: HashMap<String, Any>? = null
) {
    trackPage(
        siteSection = "Accounts",
        pageName = pageName,
        subChannel = subChannel,
        map = params
    )
}
