package app.ui.recycler

/**
 * A row of a list whose delegates pick it. A row may name its kind through [type]; [itemType] is
 * the view type it reports, the kind's value, or 0 (RecyclerView's single view type) when it names
 * none.
 */
interface ListItem2 {

    val type: Type?
        get() = null

    val itemType: Int
        get() = type?.value ?: 0

    /** A kind of row; value is its view type. */
    interface Type {
        val value: Int
    }
}
