package app.tracking2

/**
 * Maps click fields onto tracker categories: page name becomes the action, click name the category
 * bn.
 */
fun AnalyticsTracker.trackClick(
    siteSection: String,
    pageName: String,
    subChannel: String = "",
    clickName: String,
    map: HashMap<String, Any>? = null
) {
    trackActionWithExtras(
        actionName = pageName,
        categorySuite = siteSection,
        categoryCustomer = subChannel,
        categoryBn = clickName,
        additionalValues = map
    )
}

/**
 * Page views send the page name as the state; subChannel defaults to empty.
 */
fun AnalyticsTracker.trackPage(
    siteSection: String,
    pageName: String,
    subChannel: String = "",
    map: HashMap<String, Any>? = null
) {
    trackPageState(
        state = pageName,
        categorySuite = siteSection,
        categoryCustomer = subChannel,
        additionalValues = map
    )
}
