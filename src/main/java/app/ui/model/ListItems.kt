package app.ui.model

import app.debitcard.model.SelectionMode
import app.ui.recycler.ListItem2

/**
 * Rows of the country selection list that ui.countries.CountrySwitchDelegate draws.
 */
sealed class ListItems : ListItem2 {
    /** The allow/decline choice for the whole list; the delegate stores the user's pick in it. */
    data class CountrySwitchItem(var selectionMode: SelectionMode) : ListItems()
}
