/*
 * Holds a transfer schedule with an amount limit, a count, start and end dates, frequency,
 * occurrence, speed and weekday, keeping the dates and codes as unparsed strings.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * maxTransferAmount maps to the key amountLimitPvtEncrypt and numTransfers maps to count, so code
 * reading the raw JSON must use those keys.
 */
@Keep
data class OATransferPlan (
    @Expose @SerializedName("amountLimitPvtEncrypt") val maxTransferAmount: BigDecimal?,
    @Expose @SerializedName("count") val numTransfers: Int?,
    @Expose @SerializedName("endDate") val endDate: String?,
    @Expose @SerializedName("frequency") val frequency: String?,
    @Expose @SerializedName("startDate") val startDate: String?,
    @Expose @SerializedName("occurrence") val occurrence: String?,
    @Expose @SerializedName("transferSpeed") val transferSpeed: String?,
    @Expose @SerializedName("transferDayOfWeek") val transferDayOfWeek: String?
)
