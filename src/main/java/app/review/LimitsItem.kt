/*
 * Models the rows of the limits list as a sealed hierarchy, with each subclass fixing the ItemType
 * that the adapter uses as its view type.
 */
package app.review

sealed class LimitsItem {

    /**
     * These numeric values are the RecyclerView view types, and they are also the types passed to
     * the divider decoration.
     */
    enum class ItemType(var value: Int) {
        HEADER(0),
        TITLE(1),
        DATA(2),
        FOOTER(3)
    }

    abstract val itemType: ItemType

    data class Header(
        val limitMessage: String,
        val limitMessageAccessibility: String? = null,
    ) : LimitsItem() {
        override val itemType: ItemType = ItemType.HEADER
    }

    data class Title(
        val title: String
    ) : LimitsItem() {
        override val itemType: ItemType = ItemType.TITLE
    }

    data class Data(
        val itemDetail: String,
        val itemDetailForAccessibility : String? = null,
        val itemValue: String?,
    ) : LimitsItem() {
        override val itemType: ItemType = ItemType.DATA
    }

    data class Footer(
        override val itemType: ItemType = ItemType.FOOTER
    ) : LimitsItem()
}
