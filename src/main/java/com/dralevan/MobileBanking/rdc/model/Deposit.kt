/*
 * Holds one deposit's account, amount, confirmation and risk data as a Gson-mapped value, with
 * @Keep preserving the field names that reflection-based parsing relies on.
 */
package com.dralevan.MobileBanking.rdc.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Deposit(
    @Expose val accountType: String,
    @Expose val accountNickname: String,
    @Expose val accountNumberPvtEncrypt: String,
    @Expose val depositAmountPvtEncrypt: String?,
    @Expose val confirmationNumber: String?,
    @Expose val delayedProcessingIndicator: Boolean?,
    @Expose val depositRisk: List<DepositRiskKt>?,
    @Expose val affectedField: String?
)
