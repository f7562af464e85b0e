/*
 * Narrows a list of Transactions by date according to the mutable filterType. The ninety-day case
 * returns the list as is. Month and custom-range cases go through createDatePredicate and keep
 * only entries whose txnDate passes. The custom range reads fromDate/toDate at the moment the
 * predicate is built, so set those and filterType before filtering.
 */
package app.transactions.filter

import en.endOfDay
import app.extensions.getMonthInt
import app.format.DateUtils2
import app.transactions.filter.DateFilter.LastNinetyDaysFilter
import app.transactions.filter.DateFilter.MonthFilter
import com.dralevan.debitcard.network.response.transactions.Transactions
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import filter.DateRangeFilter

class TransactionDateFilter @Inject constructor() : DateRangeFilter {

    override var fromDate: Date? = null
    override var toDate: Date? = null

    override var filterType: DateFilter = DateFilter.LastNinetyDaysFilter


    override fun filterTransactions(transactions: List<Transactions>) = transactions.let {
        when (filterType) {
            is LastNinetyDaysFilter -> transactions
            else -> {
                val datePredicate = createDatePredicate()
                // Transactions with a null txnDate never match and are dropped.
                transactions.filter { transactions -> transactions.txnDate?.let { datePredicate(it) } ?: false }
            }
        }
    }

    override fun getDefaultFromDate() =
        DateUtils2.startOfDay(Calendar.getInstance(Locale.US).time).let { beginDay ->
            DateUtils2.subtractDaysFromDate(beginDay, -89)
        }


    override fun getDefaultToDate() =
        Calendar.getInstance(Locale.US).time.endOfDay


    fun createDatePredicate(): (Date) -> Boolean {
        return when (filterType) {
            is LastNinetyDaysFilter -> { { true } }
            is MonthFilter -> {
                // An explicit cast is needed because filterType is an overridable var, so the
                // compiler cannot smart-cast it after the is check.
                val monthFilter = filterType as MonthFilter
                { date -> monthFilter.month == date.getMonthInt() }
            }
            else -> {
                // Custom range: unset bounds fall back to the default range
                val fromDate = Date(fromDate?.time ?: getDefaultFromDate().time)
                // Both bounds are copied into new Date objects and compared inclusively, so later
                // edits to fromDate/toDate, or to the Date instances behind them, do not change an
                // existing predicate.
                val toDate = Date(toDate?.time ?: getDefaultToDate().time);
                { txnDate -> txnDate >= fromDate && txnDate <= toDate }
            }
        }
    }
}
