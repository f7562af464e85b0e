/*
 * Holds one response body that pairs a DapiStatus with an optional Transactions detail, on top of
 * DebitCardBaseResponse. Gson uses the @Expose fields.
 */
package com.dralevan.debitcard.network.response.transactions

import androidx.annotation.Keep

import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.common.DapiStatus
import com.google.gson.annotations.Expose

@Keep
data class TransactionDetailsResponse(
    @Expose val dapiStatus: DapiStatus,
    @Expose val transactionDetail: Transactions?
) : DebitCardBaseResponse()
