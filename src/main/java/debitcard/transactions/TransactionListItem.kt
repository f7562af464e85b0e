/*
 * Defines the row kinds of a transactions list, each exposing an itemType taken from ItemViewType
 * so an adapter can pick a view per row. Data classes carry their row content, and the object rows
 * are single shared instances with no data. SimpleItemType is a separate numbering that none of
 * these items return.
 */
package debitcard.transactions

import app.ui.recycler.ListItem2
import com.dralevan.debitcard.network.response.transactions.Transactions
import filter.DateRangeFilter

sealed class TransactionListItem : ListItem2 {
    data class TransactionsHeaderItem(val headerTitle: String) : TransactionListItem() {
        override val itemType: Int = ItemViewType.TRANSACTIONS_HEADER_ITEM.value

    }

    /**
     * Transactions defaults to null, so this row can be built without data.
     */
    data class TransactionsItem(
        val transactions: Transactions? = null
    ) : TransactionListItem() {
        override val itemType: Int = ItemViewType.TRANSACTIONS_ITEM.value
    }

    data class NoTransactionsItem(
        val noTransactionMessage: String
    ) : TransactionListItem() {
        override val itemType: Int = ItemViewType.NO_TRANSACTIONS_ITEM.value
    }

    object NoSearchItem : TransactionListItem() {
        override val itemType: Int = ItemViewType.NO_SEARCH_ITEM.value
    }

    object MoreTransactionsItem : TransactionListItem() {
        override val itemType: Int = ItemViewType.MORE_TRANSACTIONS_ITEM.value
    }

    object ShowStatementsLinkItem : TransactionListItem() {
        override val itemType: Int = ItemViewType.SHOW_STATEMENTS_LINK_ITEM.value
    }

    data class DateRangeTransactionsItem(
        val dateRangeFilter: DateRangeFilter
    ) : TransactionListItem() {
        override val itemType: Int = ItemViewType.TRANSACTIONS_DATE_RANGE_ITEM.value
    }


    // view types
    enum class ItemViewType(var value: Int) {
        /**
         * Each row kind has its own value from 12 to 18, so an itemType maps back to exactly one
         * kind.
         */
        TRANSACTIONS_HEADER_ITEM(12),
        TRANSACTIONS_ITEM(13),
        NO_TRANSACTIONS_ITEM(14),
        MORE_TRANSACTIONS_ITEM(15),
        NO_SEARCH_ITEM(16),
        TRANSACTIONS_DATE_RANGE_ITEM(17),
        SHOW_STATEMENTS_LINK_ITEM(18),
    }

    /**
     * These values, 0 and 1, are not returned by any item type declared in this class.
     */
    enum class SimpleItemType(var value: Int) {
        TRANSACTIONS_ITEM(0),
        NO_TRANSACTIONS_ITEM(1)
    }
}
