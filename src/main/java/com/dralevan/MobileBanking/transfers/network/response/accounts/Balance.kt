/*
 * Holds an account's balance figures as exact BigDecimal values.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

/**
 * Both amounts are nullable.
 */
@Keep
data class Balance(
    @Expose val accountValue: BigDecimal?,
    @Expose val fundsAvailToWithdraw: BigDecimal?
)
