package app.notifications.items

import settings.SettingsItem

/**
 * Information rows of the notification settings screen: the text at the top and the text under a section title. Each
 * is the row that the screen's adapter shows as information text (TitleAdapter, in the info box); neither belongs to
 * a group of settings, so switching the mode keeps them.
 */
object NotificationInfoItem {
    @Suppress("FunctionName")
    fun HeaderInfoItem(text: String) = SettingsItem.TitleItem(text)

    @Suppress("FunctionName")
    fun InfoTextItem(text: String) = SettingsItem.TitleItem(text)
}
