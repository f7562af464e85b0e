package transactionsdata

import app.debitcard.usecases.GetTransactionsNetUseCase
import app.debitcard.usecases.GetTransactionsUIUseCase
import app.format.DateUtils2
import app.ui.recycler.ListItem2
import debitcard.transactions.DebitCardTransactionModel
import javax.inject.Inject

/** Loads a card's transactions, keeps those the filter lets through and turns them into list rows. */
class TransactionsUseCase @Inject constructor(
    private val getTransactionsNetUseCase: GetTransactionsNetUseCase,
    private val getTransactionsUIUseCase: GetTransactionsUIUseCase,
    private val filterState: TransactionsFilterState
) {

    val searchText: String
        get() = filterState.searchText

    val isFiltered: Boolean
        get() = filterState.isFiltered

    fun search(text: String) {
        filterState.searchText = text
    }

    /** The matching transactions, newest first, each under its month's name. */
    suspend fun loadTransactions(cardId: String, forceRefresh: Boolean): List<DebitCardTransactionModel> =
        getTransactionsNetUseCase.getTransactions(cardId, forceRefresh)
            .filter(filterState::matches)
            .sortedByDescending { it.txnDate }
            .map { DebitCardTransactionModel(it.txnDate, DateUtils2.formatDate(it.txnDate, "MMMM"), it) }

    /** Rows grouped by month, ending with the statements link. */
    fun toItems(transactions: List<DebitCardTransactionModel>): List<ListItem2> =
        getTransactionsUIUseCase.createTransactionsUIItemsList(transactions, false, false, false, true, null)
}
