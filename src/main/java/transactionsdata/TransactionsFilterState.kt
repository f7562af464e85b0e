package transactionsdata

import com.dralevan.debitcard.network.response.transactions.Transactions
import javax.inject.Inject

/**
 * The text the transactions screen is narrowed to, matched against the merchant name and category;
 * blank shows every transaction. One per screen graph, so it outlives a single load.
 */
class TransactionsFilterState @Inject constructor() {

    var searchText: String = ""

    val isFiltered: Boolean
        get() = searchText.isNotBlank()

    fun matches(transaction: Transactions): Boolean =
        !isFiltered || listOfNotNull(transaction.cardAcceptorName, transaction.merchantCategoryDesc)
            .any { it.contains(searchText.trim(), ignoreCase = true) }
}
