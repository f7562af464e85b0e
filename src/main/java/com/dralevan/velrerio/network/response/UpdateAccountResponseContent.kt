/*
 * Gson model for an updated account's details, where the renamed Kotlin properties read the JSON
 * keys given by @SerializedName.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateAccountResponseContent(
    @Expose val stkAccountId: String?,
    @Expose @SerializedName("externalAccountIdentifier") val accountId: String?,
    @Expose @SerializedName("accountNumberPvtEncrypt") val accountNumber: String?,
    @Expose val routingNumber: String?,
    @Expose val accountType: String?,
    @Expose val bankName: String?
)
