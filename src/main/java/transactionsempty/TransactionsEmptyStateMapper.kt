package transactionsempty

import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem.NoSearchItem
import javax.inject.Inject

/** The row shown when the search text matches no transaction. */
class TransactionsEmptyStateMapper @Inject constructor() {

    fun map(): List<ListItem2> = listOf(NoSearchItem)
}
