/*
 * Represents one account in a transfer list, with balances as BigDecimal and nullable
 * transfer-eligibility flags for each direction. Every field defaults to null, so callers can
 * construct it with any subset.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class TransferAccount(
    @Expose val accountNumberPvtEncrypt: String? = null,
    @Expose val accountStatus: String? = null,
    @Expose val accountType: String? = null,
    @Expose val availableBalance: BigDecimal? = null,
    @Expose val currentBalance: BigDecimal? = null,
    @Expose val domainDetails: DomainDetails? = null,
    @Expose val isTransferEligibleFrom: Boolean? = null,
    @Expose val isTransferEligibleTo: Boolean? = null,
    @Expose val nickname: String? = null
)
