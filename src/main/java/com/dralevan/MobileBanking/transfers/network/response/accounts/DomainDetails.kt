/*
 * Holds one account's details as read from a JSON response. It nests lists of limits, buckets,
 * eligibilities and linked bank accounts alongside balance, retirement plan and stock summary
 * objects. Every property is nullable, so callers must handle any field missing from the payload.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.dralevan.lib.bank.accounts.domain.model.response.StkSummary
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class DomainDetails(

    @Expose
    val accountDetailUrl: String?,
    @Expose
    val accountId: String?,
    @Expose
    val accountLimits: List<AccountLimit>?,
    @Expose
    val autoDepositFlag: Boolean?,
    @Expose
    val balance: Balance?,
    @Expose
    val bankName: String?,
    @Expose
    val buckets: List<Bucket>?,
    @Expose
    val cfiid: String?,
    @Expose
    val domain: String?,
    @Expose
    val eligibilities: List<Eligibility>?,
    @Expose
    val externalAccountIndicator: Boolean?,
    @Expose
    val hasPositions: Boolean?,
    @Expose
    val helocAvailableBalancePvtEncrypt: BigDecimal?,
    @Expose
    val isAccountRestricted: Boolean?,
    @Expose
    val isIra: Boolean?,
    @Expose
    val isManagedPortfolio: Boolean?,
    @Expose
    val limitedTransactionsRemaining: Int?,
    @Expose
    val linkedBankAccounts: List<LinkedBankAccount>?,
    @Expose
    val natureCode: String?,
    @Expose
    val natureDescription: String?,
    @Expose
    val ownershipType: String?,
    @Expose
    val productDescription: String?,
    @Expose
    val productId: Int?,
    @Expose
    val productType: String?,
    @Expose
    val repCode: String?,
    @Expose
    val restrictionCode: String?,
    @Expose
    val retirementIndicator: Boolean?,
    @Expose
    val retirementPlan: RetirementPlan?,
    @Expose
    val speed: String?,
    @Expose
    val stkSummary: StkSummary?,
    @Expose
    val vendorAccountStatus: String?,
    @Expose
    val accountType: String?
)
