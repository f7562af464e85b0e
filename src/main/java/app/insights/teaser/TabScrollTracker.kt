/*
 * Turns visible-item callbacks from a scroll tracker into analytics page actions.
 */
package app.insights.teaser

import app.banking.ui.ScrollPageTracker
import app.tracking2.AnalyticsTracker

class TabScrollTracker : ScrollPageTracker.VisibleItemCallback {
    override fun onItemVisible(position: Int) {
        // Position 3 is sent as action "Scroll_3"; the third argument is always empty.
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Insights",
            "Tab",
            "",
            "Scroll_$position"
        )
    }
}
