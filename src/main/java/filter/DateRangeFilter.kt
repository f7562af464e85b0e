package filter

import app.transactions.filter.DateFilter
import com.dralevan.debitcard.network.response.transactions.Transactions
import java.util.Date

/**
 * The date filter of a transaction list: the selected filter kind, the custom range bounds and their
 * defaults (implemented by app.transactions.filter.TransactionDateFilter).
 */
interface DateRangeFilter {
    var fromDate: Date?
    var toDate: Date?
    var filterType: DateFilter

    fun filterTransactions(transactions: List<Transactions>): List<Transactions>

    fun getDefaultFromDate(): Date

    fun getDefaultToDate(): Date
}
