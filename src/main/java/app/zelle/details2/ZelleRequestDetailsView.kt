package app.zelle.details2

import app.ui.recycler.ListItem2

/**
 * The received request's details screen: its rows.
 */
interface ZelleRequestDetailsView {
    fun showItems(items: List<ListItem2>?)
}
