/*
 * Defines the closed set of rows a transaction list can show. Each row kind is a data class whose
 * type property returns one fixed ItemType, so list code can pick a layout from that value.
 */
package app.model.transactions

import com.dralevan.debitcard.network.response.transactions.Transactions
import app.ui.recycler.ListItem2

/**
 * Classes holding the information for each Transaction item, with the [ItemType] stating what kind of
 * Transaction item it is
 */
sealed class TransactionListItem: ListItem2 {
    /**
     * Each constant carries its own Int from 0 to 3, exposed through the value property that
     * ListItem2.Type requires.
     */
    enum class ItemType(override var value: Int) : ListItem2.Type {
        TITLE_ITEM(0),
        HEADER_ITEM(1),
        DETAILS_BLOCK_ITEM(2),
        DETAILS_ITEM(3)
    }

    data class TitleItem(val transaction: Transactions?): TransactionListItem() {
        override val type = ItemType.TITLE_ITEM
    }

    data class HeaderItem(val headerText: String): TransactionListItem()  {
        override val type = ItemType.HEADER_ITEM
    }

    data class DetailsBlockItem (
        val imageResourceId: Int,
        val itemName: String?
    ) : TransactionListItem() {
        override val type = ItemType.DETAILS_BLOCK_ITEM
    }

    /**
     * Only itemName must be passed; the value and the sub text default to null.
     */
    data class DetailsItem(val itemName: String?, val itemValue: String? = null, val itemSubText: String? = null): TransactionListItem() {
        override val type = ItemType.DETAILS_ITEM
    }
}
