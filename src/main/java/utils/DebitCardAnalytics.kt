package utils

import app.tracking2.AnalyticsTracker

/**
 * Page and click analytics of the debit-card screens, over AnalyticsTracker's states and actions.
 * A screen names its page either as pageName or, in the older form, as localyticsAttributeName
 * (with the click as localyticsAttributeValue); both reach the tracker the same way.
 */
fun AnalyticsTracker.trackClick(
    pageName: String? = null,
    category: String? = null,
    subChannel: String? = null,
    linkName: String? = null,
    properties: Map<String, String?>? = null,
    localyticsAttributeName: String? = null,
    localyticsAttributeValue: String? = null,
) = trackActionWithExtras(
    pageName ?: localyticsAttributeName.orEmpty(),
    category.orEmpty(),
    subChannel.orEmpty(),
    linkName ?: localyticsAttributeValue.orEmpty(),
    properties?.let { map -> HashMap<String, Any>(map.filterValues { it != null }.mapValues { it.value!! }) }
)

/** A view of the given page. */
fun AnalyticsTracker.trackPageView(
    pageName: String? = null,
    subChannel: String? = null,
    localyticsAttributeName: String? = null,
) = trackState(pageName ?: localyticsAttributeName.orEmpty(), "", subChannel.orEmpty())

/** A view of the named screen. */
fun AnalyticsTracker.trackScreen(screenName: String) = trackPageView(pageName = screenName)

/** A view of the named screen. */
fun AnalyticsTracker.trackScreenView(screenName: String) = trackPageView(pageName = screenName)
