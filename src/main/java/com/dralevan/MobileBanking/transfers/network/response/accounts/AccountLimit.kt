/*
 * Carries one account limit parsed from JSON by Gson.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

/**
 * Keep preserves the field names that Gson reflects on.
 */
@Keep
data class AccountLimit(
    @Expose val dailyMaximum: BigDecimal?,
    @Expose val itemLimit: BigDecimal?,
    @Expose val minimumAmount: BigDecimal?,
    @Expose val type: String?
)
