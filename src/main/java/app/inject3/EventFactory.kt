package app.inject3

import teasers.BannerData
import com.dralevan.insights.personetics.model.Event
import com.dralevan.insights.personetics.model.EventInfo
import com.dralevan.insights.personetics.model.EventParameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Timestamps are always rendered in UTC; only the pattern's digits and separators depend on the
 * default locale.
 */
private fun formatDate(date: Date, format: String = "MM/dd/yyyy HH:mm:ss"): String {
    return SimpleDateFormat(format, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(date)
}

/**
 * Builds a single NavigateButton event stamped now; its value is "label => url" of the teaser's
 * call to action, or empty when it has none.
 */
fun BannerData.toNavigateEvent(): Event = Event(
    mutableListOf(
        EventInfo(
            eventDateTime = formatDate(Date()),
            type = "NavigateButton",
            params = EventParameters(
                insightId = this.insightId,
                instanceId = this.instanceId,
                useCaseId = this.useCaseId,
                value = this.offerDetails?.let { "${it.label} => ${it.url}" }
                    .orEmpty()
            )
        )
    )
)

/**
 * Same shape as the navigate event, but its value is always "1".
 */
fun BannerData.toPresentedEvent(): Event = Event(
    mutableListOf(
        EventInfo(
            eventDateTime = formatDate(Date()),
            type = "Presented",
            params = EventParameters(
                insightId = this.insightId,
                instanceId = this.instanceId,
                useCaseId = this.useCaseId,
                value = "1"
            )
        )
    )
)
