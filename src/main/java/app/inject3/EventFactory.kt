package app.inject3

import app.banners.BannerData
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
 * Builds a single NavigateButton event stamped now; clientAction is "name => destination", or
 * empty when the banner has no action.
 */
fun BannerData.toNavigateEvent(): Event = Event(
    listOf(
        EventInfo(
            timeStamp = formatDate(Date()),
            eventName = "NavigateButton",
            eventParameters = EventParameters(
                visitorSessionID = this.visitorSessionId,
                placement = this.placement,
                clientBannerID = this.clientBannerId,
                clientAction = this.action?.let { "${it.name} => ${it.destination}" }
                    .orEmpty()
            )
        )
    )
)

/**
 * Same shape as the navigate event, but clientAction is always "1".
 */
fun BannerData.toPresentedEvent(): Event = Event(
    listOf(
        EventInfo(
            timeStamp = formatDate(Date()),
            eventName = "Presented",
            eventParameters = EventParameters(
                visitorSessionID = this.visitorSessionId,
                placement = this.placement,
                clientBannerID = this.clientBannerId,
                clientAction = "1"
            )
        )
    )
)
