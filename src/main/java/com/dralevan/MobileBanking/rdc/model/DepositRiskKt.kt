/*
 * Describes one risk entry on a deposit, as listed in Deposit.depositRisk.
 */
package com.dralevan.MobileBanking.rdc.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DepositRiskKt(
    @Expose val riskType: String,
    @Expose val riskDescription: String,
    @Expose val isEWSRisk: Boolean
)
