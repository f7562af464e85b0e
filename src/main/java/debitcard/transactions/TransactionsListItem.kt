package debitcard.transactions

/** View types of the transactions settings rows, as their adapters number them. */
object TransactionsListItem {

    /** TRANSACTIONS_SWITCH_ITEM: the on/off switch row, the second delegate of InternationalTransactionsAdapter. */
    enum class RowType(val value: Int) {
        TRANSACTIONS_SWITCH_ITEM(1)
    }
}
