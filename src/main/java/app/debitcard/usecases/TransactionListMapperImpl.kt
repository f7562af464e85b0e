/*
 * Turns debit card transaction models into recycler list items. The input is either grouped under
 * month headers or listed flat, and one footer link may follow. Entries whose transactions are
 * null stand for months with no activity. They become placeholder rows in grouped mode and are
 * dropped in flat mode. When items are limited, about one page is shown.
 */
package app.debitcard.usecases

import android.content.res.Resources
import com.dralevan.debitcard.R
import app.format.DateUtils2
import debitcard.transactions.DebitCardTransactionModel
import debitcard.transactions.TransactionListItem.MoreTransactionsItem
import debitcard.transactions.TransactionListItem.NoSearchItem
import debitcard.transactions.TransactionListItem.NoTransactionsItem
import debitcard.transactions.TransactionListItem.ShowStatementsLinkItem
import debitcard.transactions.TransactionListItem.TransactionsHeaderItem
import debitcard.transactions.TransactionListItem.TransactionsItem
import app.ui.recycler.ListItem2
import app.extensions.getYearInt
import javax.inject.Inject

class TransactionListMapperImpl @Inject constructor(private val resources : Resources) : GetTransactionsUIUseCase {

    companion object {
        /**
         * Number of entries shown per page when items are limited.
         */
        const val ACTIVITY_PAGE_SIZE = 20
    }

    override fun createTransactionsUIItemsList(list: List<DebitCardTransactionModel>?, showMore : Boolean, limitItems : Boolean, noSearchResults : Boolean, groupByMonth: Boolean, month : Int?): List<ListItem2> {
        val res = ArrayList<ListItem2>()

        val cards = list?.toMutableList()
        // With an empty or null list, a search shows NoSearchItem. Otherwise, when the input is an
        // empty list and a month is given, a placeholder entry for that month of the current year
        // is added, so the grouped view still shows a header.
        if(cards == null || cards.isEmpty()){
            if(noSearchResults){
                res.add(NoSearchItem)
            } else if(month != null) {
                // We need "No transactions available" for Month header
                val today = DateUtils2.getTodayDateWithoutTime()
                val date = DateUtils2.createDate(today.getYearInt(), month, 1)

                cards?.add(DebitCardTransactionModel(date, DateUtils2.formatDate(date, "MMMM"),null))
            }
        }

        if(groupByMonth){
            addTransactionItems(res, cards, limitItems, noSearchResults)
        } else {
            // In flat mode, entries with null transactions, including month placeholders, produce
            // no row.
            cards?.forEach {
                it.transactions?.let { transaction ->
                    res.add(TransactionsItem(transaction))
                }
            }
        }

        // Add "Show more" or "show statements" link
        if(showMore){
            // Footer: "more" when showMore is set; otherwise the statements link, but only when
            // items are not limited. Limited lists without showMore get no footer.
            res.add(MoreTransactionsItem)
        } else if(!limitItems) {
            res.add(ShowStatementsLinkItem)
        }
        return res
    }


    private fun addTransactionItems(items : ArrayList<ListItem2>, cards : List<DebitCardTransactionModel>?, limitItems : Boolean, noSearchResults : Boolean){
        // An empty list outside a search yields a single generic "no transactions" row. An empty
        // search result yields nothing here, because NoSearchItem was already added.
        if(cards.isNullOrEmpty() && !noSearchResults){

            items.add(NoTransactionsItem(
                    resources.getString(R.string.transactions_no_transactions_message)
            ))

        } else {
            // When items are limited, take one page of entries plus one extra entry for
            // every month entry in that page that has no transactions.

            val expectedTransactionsCount = ACTIVITY_PAGE_SIZE
            // Placeholders do not fill the page. For example, if 3 of the first 20 entries have
            // null transactions, 23 entries are taken, so up to 20 real transactions remain.
            var modifiedTransactionsCount = cards?.take(expectedTransactionsCount)?.count { transactions ->
                transactions.transactions == null
            } ?: 0
            modifiedTransactionsCount += expectedTransactionsCount

            val limitedCards = if(limitItems) {
                // take copes with lists shorter than the count.
                cards?.take(modifiedTransactionsCount)
            } else cards

            if(limitedCards != null) {
                // LinkedHashMap keeps groups in first-seen order, so headers follow the input
                // order. The year keeps the same month of two years apart.
                val grouped = LinkedHashMap<String, ArrayList<DebitCardTransactionModel>>()
                limitedCards.forEach {
                    // The key is the month header plus the four-digit year of the entry's date.
                    val key = it.header + DateUtils2.formatDate(it.date, "yyyy")
                    val value = grouped[key]
                    if(value != null) {
                        value.add(it)
                    } else {
                        grouped[key] = arrayListOf(it)
                    }
                }

                grouped.forEach {
                    // Each group holds at least one entry, so first() cannot fail. Its header
                    // labels the whole group.
                    val header = it.value.first().header
                    items.add(TransactionsHeaderItem(header))
                    it.value.forEach { item ->
                        if(item.transactions == null) {
                            items.add(
                                    NoTransactionsItem(
                                            resources.getString(R.string.transactions_no_transactions_available,
                                                    header)
                                    )
                            )
                        } else {
                            items.add(TransactionsItem(item.transactions))
                        }
                    }
                }
            }
        }
    }


}
