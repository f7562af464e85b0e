/*
 * Wraps a transaction reply as a status plus optional PageInfo that holds the list and paging
 * fields.
 */
package com.dralevan.debitcard.network.response.transactions

import androidx.annotation.Keep

import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.common.DapiStatus
import com.google.gson.annotations.Expose

/**
 * pageInfo may be null, so check it before reading transactions.
 */
@Keep
data class DebitCardTransactions(
    @Expose val dapiStatus: DapiStatus,
    @Expose val pageInfo: PageInfo?,
) : DebitCardBaseResponse()
