/*
 * Describes one account as Gson reads it from a JSON response. The rename annotations bind server
 * keys such as aggregatorConnectionId or externalAccountIndicator to shorter Kotlin property
 * names. The type nests itself through potentialDuplicateAccounts, so one account can carry a list
 * of further full account records.
 */
package com.dralevan.velrerio.network.response

import com.dralevan.velrerio.model.AccountType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AccountResponse(
    @SerializedName("stkAccountId")
    @Expose
    val stkAccountId: String?,

    @Expose
    val accountId: String?,

    @SerializedName("aggregatorConnectionId")
    @Expose
    val connectionId: String?,

    @SerializedName("aggregatorInstitutionId")
    @Expose
    val institutionId: String?,

    @Expose
    val accountNickname: String?,

    @SerializedName("accountNumberPvtEncrypt")
    @Expose
    val accountNumber: String?,

    @SerializedName("helocAvailableBalancePvtEncrypt")
    @Expose
    val helocAvailableBalance: BigDecimal?,

    @Expose
    val accountStatus: String?,

    @Expose
    val accountType: AccountType?,

    @Expose
    val bankName: String?,

    @Expose
    val routingNumber: String?,

    @SerializedName("availableBalancePvtEncrypt")
    @Expose
    val availableBalance: BigDecimal?,

    @Expose
    val aggregatorStatus: String?,

    @Expose
    val eavStatus: String?,

    @Expose
    val potentialSavingsAmount: BigDecimal?,

    @Expose
    val ranking: Int?,

    @Expose
    @SerializedName("externalAccountIndicator")
    val isExternalAccount: Boolean?,

    @Expose
    val isFundingEligible: Boolean?,

    @SerializedName("isAggregatorVerified")
    @Expose
    val isVerified: Boolean?,

    @SerializedName("isAggregatorLinked")
    @Expose
    val isAggregated: Boolean?,

    @SerializedName("isInstitutionSupportedByAggregator")
    @Expose
    val isInstitutionSupported: Boolean?,

    @Expose
    @SerializedName("inUse")
    val isInUse: Boolean?,

    @Expose
    val isMonitorEligible: Boolean?,

    @SerializedName("transferFromIndicator")
    @Expose
    val isTransferFrom: Boolean?,

    @Expose
    val potentialDuplicateAccounts: List<AccountResponse>?
)
