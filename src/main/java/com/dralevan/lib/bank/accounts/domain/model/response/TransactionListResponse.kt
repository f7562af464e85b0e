/*
 * Carries the transactions read from a response's "transaction" JSON array.
 */
package com.dralevan.lib.bank.accounts.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class TransactionListResponse {
    /**
     * Stays an empty list when that key is absent.
     */
    @SerializedName("transaction") @Expose val transactionList: List<TransactionResponse> = emptyList()
}
