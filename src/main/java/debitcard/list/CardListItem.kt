package debitcard.list

/** View types of the debit card lists' rows, as their adapters number them. */
object CardListItem {

    /** TITLE_ITEM: the title (message) row, the first delegate of InternationalTransactionsAdapter. */
    enum class ViewType(val value: Int) {
        TITLE_ITEM(0)
    }
}
