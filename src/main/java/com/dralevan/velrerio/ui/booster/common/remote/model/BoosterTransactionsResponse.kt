/*
 * Describes a booster activity JSON reply as nested data classes that Gson fills by reflection. An
 * activity holds booster settings and a list of transfer groups, and each group holds amounts, a
 * status and posted transactions. Every field is nullable, so callers must handle any value the
 * payload leaves out.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTransactionStatus
import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

@Keep
data class BoosterTransactionsResponse(
    @Expose val boosterActivity: BoosterActivity
) : StkBaseResponse() {

    @Keep
    data class BoosterActivity(
        @Expose val accountBoosterId: String?,
        @Expose val boosterType: String?,
        @Expose val triggerAmount: BigDecimal?,
        @Expose val transactionLimit: BigDecimal?,
        @Expose val lastTransferDate: Date?,
        @Expose val boosterTransactions: List<BoosterTransactions>?
    ) {

        @Keep
        data class BoosterTransactions(
            @Expose val transactionGroupId: String?,
            @Expose val accruedAmount: BigDecimal?,
            @Expose val pendingAccrualAmount: BigDecimal?,
            @Expose val isAmountTruncated: Boolean?,
            @Expose val boosterTransactionStatus: BoosterTransactionStatus?,
            @Expose val transferDate: Date?,
            @Expose val transactionHistory: List<TransactionHistoryItem>?
        ) {

            /**
             * One posted transaction, with its own amount and the booster amount tied to it.
             */
            @Keep
            data class TransactionHistoryItem(
                @Expose val postedDate: Date?,
                @Expose val transactionDescription: String?,
                @Expose val transactionAmount: BigDecimal?,
                @Expose val boosterAmount: BigDecimal?,
            )
        }
    }
}
