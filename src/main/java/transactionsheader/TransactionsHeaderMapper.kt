package transactionsheader

import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem.TransactionsHeaderItem
import javax.inject.Inject

/** The header row naming the search text while the list is filtered; no row otherwise. */
class TransactionsHeaderMapper @Inject constructor() {

    fun map(searchText: String): List<ListItem2> =
        if (searchText.isBlank()) emptyList() else listOf(TransactionsHeaderItem(searchText.trim()))
}
