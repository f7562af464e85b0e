/*
 * Bundles transactions with their month-grouping, empty-month and date-order display options.
 */
package app.transactions3

import com.dralevan.debitcard.network.response.transactions.Transactions

data class FilterSort(val groupByMonth: Boolean, val showEmptyMonths: Boolean, val dateAscending: Boolean, val transactions: List<Transactions>)
