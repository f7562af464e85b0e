/*
 * Turns raw transactions into month-labelled models for a transaction list. process sorts them
 * newest first and tags each with its month name. addMissingMonths then walks back from today one
 * month at a time, adding either that month's models or an empty header placeholder. The walk
 * stops at the paging config's month limit, or once TRANSACTION_COUNT real transactions are
 * listed.
 */
package app.card.data

import app.format.DateUtils2
import com.dralevan.debitcard.network.response.transactions.Transactions
import debitcard.transactions.DebitCardTransactionModel
import javax.inject.Inject
import paging.TransactionPagingConfig

class TransactionsByMonthProcessor @Inject constructor() : TransactionsMapper {

    /**
     * A null list stays null through the sort and map, and addMissingMonths turns it into an empty
     * result.
     */
    override fun process(list: List<Transactions>?):
            List<DebitCardTransactionModel> {
        val transactions = list?.sortedWith(
            TransactionDateComparator()
        )?.map {
            DebitCardTransactionModel(
                date = it.txnDate,
                header = DateUtils2.formatDate(it.txnDate, "MMMM"),
                transactions = it
            )
        }

        return transactions.addMissingMonths()
    }

    // Walks back month by month, inserting an empty header entry for months without transactions,
    // until enough transactions are listed or the configured number of months is reached
    fun List<DebitCardTransactionModel>?.addMissingMonths() :
            List<DebitCardTransactionModel> {
        val today = DateUtils2.getTodayDate()
        val items = mutableListOf<DebitCardTransactionModel>()
        // Grouping by month and year keeps the same month from different years apart.
        val latestMap = this?.groupBy { transaction ->
            DateUtils2.formatDate(transaction.date, "MM yyyy")
        }
        // Null or empty input returns no entries at all, rather than a run of empty month headers.
        if (this.isNullOrEmpty()) {
            return items
        }
        val maxMonths = TransactionPagingConfig.maxMonths()
        if (maxMonths <= 0) {
            return items
        }

        for (i in 0 until maxMonths) {
            val firstDate = if (i == 0) {
                today
            } else {
                DateUtils2.addMonthsFromDate(today, -(i))
            }
            val header = DateUtils2.formatDate(firstDate, "MMMM")
            val monthKey = DateUtils2.formatDate(firstDate, "MM yyyy")
            val contains = latestMap?.containsKey(monthKey)
            if (contains == true) {
                items.addAll(latestMap?.get(monthKey) ?: listOf())
            } else {
                items.add(DebitCardTransactionModel(date = firstDate, header = header))
            }
            // Only models that carry transactions count toward the limit, and a whole month is
            // added before the check. For example, 25 transactions in the current month stop the
            // loop after i = 0, and all 25 are kept.
            if (items.filter { it.transactions != null }.size >= TRANSACTION_COUNT) {
                break
            }
        }
        return items
    }

    class TransactionDateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int =
            compareValues((o2 as Transactions).txnDate, (o1 as Transactions).txnDate)
    }

    companion object {
        const val TRANSACTION_COUNT = 20
    }
}
