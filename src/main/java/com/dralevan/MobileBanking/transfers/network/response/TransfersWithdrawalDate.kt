/*
 * Withdrawal date, delivery date and speed for one transfer, each left null when the server omits
 * it.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.Date

@Keep
data class TransfersWithdrawalDate (
    @Expose
    val withdrawalDate: Date?,

    @Expose
    val transferSpeed: String?,

    @Expose
    val deliveryDate: Date?
)
