package app.notifications.items

import app.ui.recycler.ListItem2

/** Information rows of the notification settings screen: the text at the top and the text under a section title. */
sealed class NotificationInfoItem : ListItem2 {
    abstract val text: String

    data class HeaderInfoItem(override val text: String) : NotificationInfoItem()

    data class InfoTextItem(override val text: String) : NotificationInfoItem()
}
