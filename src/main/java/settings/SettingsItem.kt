package settings

import app.ui.recycler.ListItem2

/**
 * Rows of the settings lists; a TitleItem shows its title text on its own.
 */
sealed class SettingsItem : ListItem2 {
    data class TitleItem(val title: String) : SettingsItem()
}
