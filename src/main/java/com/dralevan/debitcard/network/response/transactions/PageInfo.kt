/*
 * Holds one page of transactions with its size, whether more exist, and the next page number.
 */
package com.dralevan.debitcard.network.response.transactions

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PageInfo(
    @Expose val moreAvailable: Boolean?,
    @Expose val nextPageNumber: Int?,
    @Expose val pageSize: Int?,
    @Expose val transactionsList: List<Transactions>?,
)
