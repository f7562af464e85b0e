package app.ui.recycler

/**
 * A row of a list that says which kind of row it is.
 */
interface ListItem {
    val type: Enum<*>
}
