package items

import app.ui.recycler.ListItem2
import com.dralevan.cms.network.model.CountryListItem

/**
 * The rows of the country selection list, one delegate of ui.countries each; rows with equal
 * values compare equal, as DebitCardDiffCallBack needs.
 */
sealed class ListItems : ListItem2 {
    /**
     * The view types ui.countries.CountryListAdapter gives the title, the allow/decline options and
     * the country rows: its delegates' indices, in the order it adds them.
     */
    enum class ItemType(val value: Int) {
        TITLE_ITEM(0), OPTIONS_ITEM(1), COUNTRY_ITEM(6)
    }

    data class ButtonItem(val text: String) : ListItems()

    /** A country chip, or the "see all" chip when seeAll is set. */
    data class ChipItem(val country: CountryListItem, val seeAll: Boolean) : ListItems()

    /** A country row with its checkbox state, which the row updates on a change. */
    data class CountrySwitchItem(val country: CountryListItem, var checked: Boolean) : ListItems()

    /** A horizontal row of chips, scrolled to scrollPosition. */
    data class HorizontalListItem(val items: List<ListItem2>, val scrollPosition: Int) : ListItems()

    object PlaceholderItem : ListItems()

    object SearchItem : ListItems()

    data class TextItem(val text: String) : ListItems()

    /** The explanatory message at the top of the country selection. */
    data class MessageItem(val message: String) : ListItems()

    /** A plain divider line between rows. */
    object DividerItem : ListItems()

    /** A chip of a selected country; isSelected marks the chip as selected. */
    data class SelectableCountry(val countryListItem: CountryListItem, var isSelected: Boolean = false) : ListItems()
}
