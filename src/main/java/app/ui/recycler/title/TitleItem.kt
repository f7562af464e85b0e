package app.ui.recycler.title

import app.ui.recycler.ListItem

/**
 * The title row at the top of a card-controls list (transaction methods, merchant categories).
 */
data class TitleItem(val title: String) : ListItem {

    /** View type of the row; the screens draw their dividers by this value. */
    enum class ViewType(val value: Int) {
        TITLE_ITEM(0)
    }

    override val type = ViewType.TITLE_ITEM
}
